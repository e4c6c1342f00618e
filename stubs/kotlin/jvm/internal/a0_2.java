package kotlin.jvm.internal;

/** Stand-in for Kotlin's Ref.ObjectRef under its shrunk name: an object that a lambda captures and sets. */
public final class a0_2 {
    public Object a;
}
