/*
 * Provides one shared instance whose a does nothing, whose b always returns false, whose getParent
 * returns null, and whose toString returns its class name.
 */
package app.wallpaper.compose;

public final class NonDisposableHandle implements r0_2, p_2 {
    public static final NonDisposableHandle INSTANCE;
    @Override
    public final void a() {
    }

    @Override
    public final boolean b(Throwable cause) {
        return false;
    }

    @Override
    public final h1_2 getParent() {
        return null;
    }

    public final String toString() {
        return "NonDisposableHandle";
    }

    static {
        INSTANCE = new NonDisposableHandle();
    }
}
