package com.google.android.gms.internal.consent_sdk;

/**
 * Plain stand-in for the consent SDK's multi-purpose lambda under its shrunk name (the consent form
 * is not rebuilt): kind 2 is an error listener that hands the form error to a dismissal listener;
 * the others provide a value (b, or a).
 */
public final class f6_2 implements g {
    public final Object a;
    public final int kind;
    public Object b;

    public f6_2(Object a, int kind) {
        this.a = a;
        this.kind = kind;
    }

    public f6_2(int kind) {
        this(null, kind);
    }

    public void b(df.d_2 error) {
        if (kind == 2) ((df.a_2) a).a(error);
    }

    @Override
    public Object zzb() {
        Object value = b != null ? b : a;
        return value instanceof g ? ((g) value).zzb() : value;
    }
}
