package rc;

import android.util.Log;

/** Plain stand-in for AdMob's log under its shrunk name: a info, f and h errors. */
public final class i_2 {
    private i_2() {}

    public static void a(String message) {
        Log.i("Ads", message);
    }

    public static void f(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void h(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
