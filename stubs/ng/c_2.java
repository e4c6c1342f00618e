package ng;

/** Plain stand-in for the consent form's provider under its shrunk name (the consent form is not rebuilt). */
public final class c_2 implements com.google.android.gms.internal.consent_sdk.g {
    /** The seven values it is built with, as a builder's fields (FrameMetadata reads them). */
    public Object a, b, c, d, e, f, G;

    public c_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
        this.a = a; this.b = b; this.c = c; this.d = d; this.e = e; this.f = f; this.G = g;
    }

    @Override
    public Object zzb() {
        return new com.google.android.gms.internal.consent_sdk.m_2();
    }
}
