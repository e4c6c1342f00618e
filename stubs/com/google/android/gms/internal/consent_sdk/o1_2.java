package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for the consent SDK's error under its shrunk name: a() is the form error it reports. */
public final class o1_2 {
    private final int code;
    private final String message;

    public o1_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public df.d_2 a() {
        return new df.d_2(code, message);
    }
}
