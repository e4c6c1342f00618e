package vg;

/** Stand-in for firebase-encoders' ObjectEncoder under the translator's name. */
public interface ValueEncoder {
    void encode(Object value, Object context);
}
