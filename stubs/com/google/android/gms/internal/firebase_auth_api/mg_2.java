package com.google.android.gms.internal.firebase_auth_api;

/** Plain stand-in for AdMob's preload request builder under its shrunk name (R8 put it in this package): a the ad unit, b the number of ads. */
public final class mg_2 {
    public final String a;
    public int b;

    public mg_2(String adUnitId) {
        this.a = adUnitId;
    }
}
