package com.google.android.gms.internal.ads;

/** Plain stand-in for AdMob's start flags under its shrunk name: a and b, both off, so it initializes on the calling thread. */
public final class zm_2 {
    private zm_2() {}

    public static final Flag a = new Flag();
    public static final Flag b = new Flag();

    public static final class Flag {
        public Object o() {
            return Boolean.FALSE;
        }
    }
}
