package mc;

import android.content.Context;
import com.google.android.gms.ads.OnInitializationCompleteListener;
import java.util.ArrayList;

/**
 * Plain stand-in for AdMob's MobileAds settings manager under its shrunk name (ads are not
 * rebuilt): d and h are its locks, f "initializing", g "initialized", e the listeners waiting for
 * the end; c() initializes (nothing to set up here) and tells them; i, the remote service, is none.
 */
public final class i2_2 {
    private static final i2_2 instance = new i2_2();

    public final Object d = new Object();
    public final Object h = new Object();
    public final ArrayList<OnInitializationCompleteListener> e = new ArrayList<>();
    public boolean f;
    public boolean g;
    public Service i;
    public Object a;
    public Object b;
    public Object c;

    public interface Service {
        void h4(Object callback);

        void b2(Object settings);
    }

    public static i2_2 d() {
        return instance;
    }

    public void b(Context context) {}

    public void c() {
        ArrayList<OnInitializationCompleteListener> waiting;
        synchronized (d) {
            g = true;
            f = false;
            waiting = new ArrayList<>(e);
            e.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) listener.onInitializationComplete(null);
    }

    public Object e() {
        return null;
    }
}
