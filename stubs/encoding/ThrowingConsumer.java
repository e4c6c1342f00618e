package encoding;

/** Stand-in for firebase-encoders' ObjectEncoder under the translator's name. */
public interface ThrowingConsumer {
    void encode(Object value, Object context);
}
