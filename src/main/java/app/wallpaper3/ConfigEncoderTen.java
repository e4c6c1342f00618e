/*
 * Exposes one shared encoder whose encode always throws; class loading registers a nested UiState
 * chain with StringFormatter.
 */
package app.wallpaper3;

import common.HashCombiner;
import encoding.ThrowingConsumer;
import helpers.StringFormatter;

public final class ConfigEncoderTen implements ThrowingConsumer {

    public static final ConfigEncoderTen INSTANCE = new ConfigEncoderTen();

    static {
        // Runs once at class initialization, after INSTANCE is set; fields 10 down to 2 each wrap
        // another UiState entry, giving ten entries and nine fields in all and ending at
        // FragmentReuseException(1).
        StringFormatter.register(
                StringFormatter.entry(UiState.class,
                StringFormatter.field(10,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(9,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(8,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(7,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(6,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(5,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(4,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(3,
                StringFormatter.entry(UiState.class,
                StringFormatter.field(2,
                StringFormatter.entry(UiState.class,
                        new FragmentReuseException(1)))))))))))))))))))));
    }

    @Override
    public void encode(Object obj, Object encoder) {
        // Throws what HashCombiner.unsupported builds for obj, without reading the encoder
        // argument.
        throw HashCombiner.unsupported(obj);
    }
}
