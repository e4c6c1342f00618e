/*
 * Immutable metadata entry pairing an int control code with a URL string, as built by
 * MetadataDecoder's type-0 path.
 */
package app.media.metadata;

import app.media.base.Entry;

import app.util.HashCombiner;

public final class AitEntry implements Entry {

    public final int controlCode;
    public final String url;

    public AitEntry(int i, String str) {
        this.controlCode = i;
        this.url = str;
    }

    @Override
    public final String toString() {
        // Text takes the form Ait(controlCode=N,url=...), with the tail added by appendValue.
        StringBuilder builder = new StringBuilder("Ait(controlCode=");
        builder.append(this.controlCode);
        builder.append(",url=");

        return HashCombiner.appendValue(builder, this.url, ")");
    }
}
