package kotlin.jvm.internal;

/** Stand-in for Kotlin's Ref.FloatRef under its shrunk name: a float that a lambda captures and sets. */
public final class x_2 {
    public float a;
}
