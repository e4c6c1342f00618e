package ga;

/**
 * WorkManager's NetworkRequestCompat (androidx.work.impl.utils) under the current code's shrunk
 * name. Kotlin sees the real class as internal, so this holds the request it wraps, and
 * x9.f_2(...) hands that on to the real Constraints.
 */
public final class h_2 {
    /** The companion's TAG. */
    public static final String b = "NetworkRequestCompat";

    /** The wrapped android.net.NetworkRequest (null: none). */
    public final Object a;

    public h_2(Object wrapped) {
        this.a = wrapped;
    }
}
