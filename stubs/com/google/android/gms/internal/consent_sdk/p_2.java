package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for the consent SDK's two-value holder under its shrunk name (a form's show listener or a provider pair). */
public final class p_2 implements g {
    public final Object a;
    public final Object b;

    public p_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public Object zzb() {
        return b instanceof g ? ((g) b).zzb() : b;
    }
}
