package com.google.android.gms.internal.consent_sdk;

/** R8 outline under a shrunk name: starts a toString's StringBuilder with two labelled values. */
public final class l6_2 {
    private l6_2() {}

    public static StringBuilder r(String a, Object b, String c, Object d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
