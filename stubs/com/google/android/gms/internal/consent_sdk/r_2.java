package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for UMP's ConsentForm under its shrunk name (the consent form is not rebuilt). */
public final class r_2 {
}
