package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for UMP's form presenter under its shrunk name (the consent form is not rebuilt): b shows nothing and reports the form dismissed. */
public final class m_2 {
    public boolean n;

    public void b(Object showListener, Object errorListener) {
        ((f6_2) errorListener).b(null);
    }
}
