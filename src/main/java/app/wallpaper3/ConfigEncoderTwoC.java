/*
 * Exposes one shared encoder whose encode always throws; class loading registers a nested UiState
 * chain with StringFormatter.
 */
package app.wallpaper3;

import common.HashCombiner;
import encoding.ThrowingConsumer;
import helpers.StringFormatter;

public final class ConfigEncoderTwoC implements ThrowingConsumer {

    public static final ConfigEncoderTwoC INSTANCE = new ConfigEncoderTwoC();

    static {
        // Runs once at class initialization, after INSTANCE is set; field 2 wraps a second UiState
        // entry that holds FragmentReuseException(1).
        StringFormatter.register(
                StringFormatter.entry(UiState.class,
                StringFormatter.field(2,
                StringFormatter.entry(UiState.class,
                        new FragmentReuseException(1)))));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        throw HashCombiner.unsupported(obj);
    }
}
