package ng;

/** Plain stand-in for the consent form's provider under its shrunk name (the consent form is not rebuilt). */
public final class c_2 implements com.google.android.gms.internal.consent_sdk.g {
    public c_2(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {}

    @Override
    public Object zzb() {
        return new com.google.android.gms.internal.consent_sdk.m_2();
    }
}
