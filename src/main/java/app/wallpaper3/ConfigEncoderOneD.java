/*
 * Exposes one shared encoder whose encode always throws; class loading registers a single UiState
 * entry, wrapping FragmentReuseException(1), with StringFormatter.
 */
package app.wallpaper3;

import common.HashCombiner;
import encoding.ThrowingConsumer;
import helpers.StringFormatter;

public final class ConfigEncoderOneD implements ThrowingConsumer {

    public static final ConfigEncoderOneD INSTANCE = new ConfigEncoderOneD();

    static {
        StringFormatter.register(
                StringFormatter.entry(UiState.class,
                        new FragmentReuseException(1)));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        throw HashCombiner.unsupported(obj);
    }
}
