package kotlin.jvm.internal;

/** Stand-in for Kotlin's PropertyReference1Impl under its shrunk name: a property reference of one receiver (owner, name, JVM signature). */
public class t_2 extends PropertyReference1Impl {
    public t_2(Class owner, String name, String signature) {
        super(owner, name, signature, 0);
    }
}
