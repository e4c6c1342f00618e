/*
 * Loading the class registers four nested ProtoEvent formatters, wrapped at indices 4, 3 and 2
 * around one over Encoder(1). The accept method always throws the exception
 * HashCombiner.toException makes from the value.
 */
package app.wallpaper3;

import consumers.ThrowingConsumer;
import format.StringFormatter;
import hashing.HashCombiner;

public final class ChainRegistrar4 implements ThrowingConsumer {
    public static final ChainRegistrar4 INSTANCE = new ChainRegistrar4();

    static {
        StringFormatter.register(StringFormatter.forClass(ProtoEvent.class, StringFormatter.atIndex(4, StringFormatter.forClass(ProtoEvent.class, StringFormatter.atIndex(3, StringFormatter.forClass(ProtoEvent.class, StringFormatter.atIndex(2, StringFormatter.forClass(ProtoEvent.class, new Encoder(1)))))))));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw HashCombiner.toException(value);
    }
}
