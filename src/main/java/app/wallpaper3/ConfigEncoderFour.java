/*
 * Exposes one shared encoder whose encode always throws; class loading registers a nested UiState
 * chain with StringFormatter.
 */
package app.wallpaper3;

import common.HashCombiner;
import encoding.ThrowingConsumer;
import helpers.StringFormatter;

public final class ConfigEncoderFour implements ThrowingConsumer {

    public static final ConfigEncoderFour INSTANCE = new ConfigEncoderFour();

    static {
        // Runs once at class initialization, after INSTANCE is set; fields 4 down to 2 each wrap
        // another UiState entry, ending at FragmentReuseException(1).
        StringFormatter.register(
                StringFormatter.entry(UiState.class,
                StringFormatter.field(4,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(3,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(2,
                StringFormatter.entry(UiState.class,
                        new FragmentReuseException(1)))))))));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        throw HashCombiner.unsupported(obj);
    }
}
