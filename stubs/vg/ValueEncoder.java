package vg;

/** Stand-in for firebase-encoders' ObjectEncoder (not served) under the translator's name. */
public interface ValueEncoder {
    void encode(Object value, Object context);
}
