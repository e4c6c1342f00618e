package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.AdLoadCallback

// Plain stand-in for AdMob's InterstitialAdLoadCallback (ads are not rebuilt).
abstract class InterstitialAdLoadCallback : AdLoadCallback<InterstitialAd>()
