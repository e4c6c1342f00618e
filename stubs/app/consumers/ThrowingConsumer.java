package app.consumers;

/** Stand-in for firebase-encoders' ObjectEncoder under the translator's name: `accept` encodes a value into a context. */
public interface ThrowingConsumer {
    void accept(Object value, Object context);
}
