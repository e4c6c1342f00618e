package mc;

/** Plain stand-in for the consent form presenter's factory under its shrunk name (the consent form is not rebuilt). */
public final class n_2 implements com.google.android.gms.internal.consent_sdk.g {
    public n_2(Object a, Object b, Object c, Object d, Object e, Object f) {}

    @Override
    public Object zzb() {
        return new com.google.android.gms.internal.consent_sdk.m_2();
    }
}
