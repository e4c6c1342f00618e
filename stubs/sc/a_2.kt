package sc

import android.content.Context
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

// Plain stand-in for AdMob's InterstitialAd.load under its shrunk name (ads are not rebuilt): a
// fill only when a test gave one.
object a_2 {
    @JvmStatic
    fun a(context: Context, adUnitId: String, request: fc.f_2, callback: InterstitialAdLoadCallback) =
        MobileAds.answer({ InterstitialAd(adUnitId) }, callback::onAdLoaded, callback::onAdFailedToLoad)
}
