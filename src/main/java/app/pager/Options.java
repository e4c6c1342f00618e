/*
 * Immutable holder of three option fields copied from an OptionsBuilder, with equals and hashCode
 * based on the values of value, flag and extra.
 */
package app.pager;

import java.util.Arrays;

public final class Options {

    public final OptionExtra extra;

    public final OptionValue value;

    public final Boolean flag;

    /**
     * Each builder field is cast to its declared type, so a builder holding some other type fails
     * here with a ClassCastException.
     */
    public Options(kd.OptionsBuilder builder) {
        this.value = (OptionValue) builder.value;
        this.flag = (Boolean) builder.flag;
        this.extra = (OptionExtra) builder.extra;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Options)) {
            return false;
        }
        Options options = (Options) obj;
        return md.Validator.objectsEqual(this.value, options.value) && md.Validator.objectsEqual(this.flag, options.flag) && md.Validator.objectsEqual(null, null) && md.Validator.objectsEqual(this.extra, options.extra);
    }

    @Override
    public final int hashCode() {
        // The four slots follow the order in which equals checks the fields, with slot 2 fixed at
        // null; Arrays.hashCode combines them.
        Object[] values = new Object[4];
        OptionExtra extraValue = this.extra;
        values[0] = this.value;
        values[1] = this.flag;
        values[2] = null;
        values[3] = extraValue;
        return Arrays.hashCode(values);
    }
}
