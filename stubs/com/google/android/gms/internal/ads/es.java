package com.google.android.gms.internal.ads;

/** Plain stand-in for AdMob's settings parcel under its shrunk name (ads are not rebuilt). */
public final class es {
}
