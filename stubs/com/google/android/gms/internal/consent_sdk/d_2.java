package com.google.android.gms.internal.consent_sdk;

import android.content.Context;

/**
 * Plain stand-in for the consent SDK's component under its shrunk name (the consent form is not
 * rebuilt): n(context) is the app's one component; h provides the consent information, g the
 * request times, e the form loader, which builds no form.
 */
public final class d_2 {
    private static d_2 instance;

    public Object b = new f6_2(0);
    public Object c = new j7_2(new f6_2(0));
    public Object d = new j7_2(new f6_2(0));
    public Object e;
    public Object f = new j7_2(new f6_2(0));
    public Object g;
    public Object h;
    public Object i = new f6_2(0);

    private d_2() {
        final a3 information = new a3();
        final b0_2 requests = new b0_2();
        final q_2 loader = new q_2(this);
        h = new j7_2(() -> information);
        g = new j7_2(() -> requests);
        e = new j7_2(() -> loader);
    }

    public static synchronized d_2 n(Context context) {
        if (instance == null) instance = new d_2();
        return instance;
    }
}
