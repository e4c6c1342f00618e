package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for the consent SDK's single-instance provider under its shrunk name (the consent form is not rebuilt). */
public final class j7_2 implements g {
    private final g provider;
    private Object instance;

    public j7_2(g provider) {
        this.provider = provider;
    }

    public static j7_2 a(Object provider) {
        return provider instanceof j7_2 ? (j7_2) provider : new j7_2((g) provider);
    }

    @Override
    public synchronized Object zzb() {
        if (instance == null) instance = provider.zzb();
        return instance;
    }
}
