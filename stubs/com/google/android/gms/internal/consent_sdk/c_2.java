package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for the consent form's builder under its shrunk name: a is the component. */
public final class c_2 {
    public final d_2 a;

    public c_2(d_2 component) {
        this.a = component;
    }
}
