package com.google.android.gms.ads

// Plain stand-in for AdMob's AdLoadCallback (ads are not rebuilt): what a load answers.
abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
