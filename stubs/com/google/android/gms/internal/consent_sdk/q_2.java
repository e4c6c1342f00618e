package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Plain stand-in for UMP's form loader under its shrunk name (the consent form is not rebuilt):
 * c holds the loaded form, which stays empty, so no form is shown; a provides the form's builder.
 */
public final class q_2 {
    public final AtomicReference<r_2> c = new AtomicReference<>();
    public final j7_2 a;

    q_2(d_2 component) {
        c_2 builder = new c_2(component);
        a = new j7_2(() -> builder);
    }
}
