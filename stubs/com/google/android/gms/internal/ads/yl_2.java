package com.google.android.gms.internal.ads;

/** Plain stand-in for AdMob's flags under its shrunk name (ads are not rebuilt): a(context) loads them, Kc is the background-start flag. */
public final class yl_2 {
    private yl_2() {}

    public static final Object Kc = "init_on_bg_thread";

    public static void a(android.content.Context context) {}
}
