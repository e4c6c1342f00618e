package com.google.android.gms.internal.consent_sdk;

/**
 * Plain stand-in for UMP's ConsentInformation under its shrunk name (the consent form is not
 * rebuilt): a() is canRequestAds, b() the consent status (3 obtained, 2 required). Consent is not
 * given unless a test's own call gives it.
 */
public final class a3 {
    private static volatile boolean given;

    public static void giveConsentForTest(boolean value) {
        given = value;
    }

    public boolean a() {
        return given;
    }

    public int b() {
        return given ? 3 : 2;
    }

    /** Whether the user still has to answer the consent form. */
    public boolean isConsentRequired() {
        return b() == 2;
    }
}
