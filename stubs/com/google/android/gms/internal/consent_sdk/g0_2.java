package com.google.android.gms.internal.consent_sdk;

import android.os.Looper;

/** Plain stand-in for the consent SDK's thread check under its shrunk name: a() asks for the main thread. */
public final class g0_2 {
    private g0_2() {}

    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) throw new IllegalStateException("Method must be call on main thread.");
    }
}
