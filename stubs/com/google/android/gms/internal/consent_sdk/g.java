package com.google.android.gms.internal.consent_sdk;

/** Plain stand-in for the consent SDK's provider interface under its shrunk name (the consent form is not rebuilt). */
public interface g {
    Object zzb();
}
