/*
 * Loading the class registers three nested ProtoEvent formatters: the outer one wraps a formatter
 * at index 3, which wraps one at index 2 over Encoder(1). The accept method always throws the
 * exception HashCombiner.toException makes from the value.
 */
package app.wallpaper3;

import consumers.ThrowingConsumer;
import format.StringFormatter;
import hashing.HashCombiner;

public final class ChainRegistrar3 implements ThrowingConsumer {
    public static final ChainRegistrar3 INSTANCE = new ChainRegistrar3();

    static {
        StringFormatter.register(StringFormatter.forClass(ProtoEvent.class, StringFormatter.atIndex(3, StringFormatter.forClass(ProtoEvent.class, StringFormatter.atIndex(2, StringFormatter.forClass(ProtoEvent.class, new Encoder(1)))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw HashCombiner.toException(value);
    }
}
