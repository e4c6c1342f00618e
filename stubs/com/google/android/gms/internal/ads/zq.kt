package com.google.android.gms.internal.ads

// AdMob's InterstitialAd under its shrunk name (the stand-in in com.google.android.gms.ads.interstitial).
typealias zq = com.google.android.gms.ads.interstitial.InterstitialAd
