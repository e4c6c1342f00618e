/*
 * Loading the class registers a formatter for ProtoEvent built on Encoder(1), while accept always
 * throws the exception HashCombiner.toException makes from the value.
 */
package app.wallpaper3;

import consumers.ThrowingConsumer;
import format.StringFormatter;
import hashing.HashCombiner;

public final class ChainRegistrar0 implements ThrowingConsumer {
    public static final ChainRegistrar0 INSTANCE = new ChainRegistrar0();

    static {
        StringFormatter.register(StringFormatter.forClass(ProtoEvent.class, new Encoder(1)));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw HashCombiner.toException(value);
    }
}
