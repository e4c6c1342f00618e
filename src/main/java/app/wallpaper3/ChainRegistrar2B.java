/*
 * Loading the class registers a ProtoEvent formatter that wraps, at index 2, a second ProtoEvent
 * formatter over Encoder(1); accept always throws the exception HashCombiner.toException makes
 * from the value.
 */
package app.wallpaper3;

import consumers.ThrowingConsumer;
import format.StringFormatter;
import hashing.HashCombiner;

public final class ChainRegistrar2B implements ThrowingConsumer {
    public static final ChainRegistrar2B INSTANCE = new ChainRegistrar2B();

    static {
        StringFormatter.register(StringFormatter.forClass(ProtoEvent.class, StringFormatter.atIndex(2, StringFormatter.forClass(ProtoEvent.class, new Encoder(1)))));
    }

    @Override
    public final void accept(Object value, Object context) {
        throw HashCombiner.toException(value);
    }
}
