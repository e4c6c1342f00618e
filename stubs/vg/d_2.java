package vg;

/** Stand-in for firebase-encoders' ObjectEncoder under its shrunk name: `a` encodes a value into an encoder context. */
public interface d_2 {
    void a(Object value, Object context);
}
