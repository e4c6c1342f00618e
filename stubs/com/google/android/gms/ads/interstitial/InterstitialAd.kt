package com.google.android.gms.ads.interstitial

import android.app.Activity
import com.google.android.gms.ads.MobileAds

// Plain stand-in for AdMob's InterstitialAd (ads are not rebuilt): showing it puts it on screen
// (MobileAds.showing) and runs its content callback as the network does, shown then dismissed.
class InterstitialAd(val adUnitId: String) {
    var fullScreenContentCallback: fc.AdContentCallback? = null

    fun show(activity: Activity) {
        MobileAds.show("interstitial") { fullScreenContentCallback?.onDismissed() }
        fullScreenContentCallback?.onShown()
    }
}
