package com.google.android.gms.internal.ads;

/** Plain stand-in for AdMob's initialization callback under its shrunk name (ads are not rebuilt). */
public final class eg0 {
    public eg0(Object manager, int kind) {}
}
