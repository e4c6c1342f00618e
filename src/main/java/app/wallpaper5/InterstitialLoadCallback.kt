/*
 * Handles the result of one interstitial load and writes it into AdManager state, ignoring any
 * result whose generation no longer matches configVersion. A failure clears the loading flag and
 * sets the next retry for 60 s later on the elapsedRealtime clock. A loaded ad is stored with its
 * load time only if ads may be shown, the ad unit id still equals the key the load started with,
 * and interstitials are enabled.
 */
package app.wallpaper5

import android.os.SystemClock
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class InterstitialLoadCallback(
    private val generation: Int,
    private val loader: AdManager,
    private val expectedKey: String?
) : InterstitialAdLoadCallback() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        val ads = this.loader
        if (this.generation != ads.configVersion) return
        ads.interstitialLoading = false
        ads.interstitialRetryAt = SystemClock.elapsedRealtime() + 60000
    }

    override fun onAdLoaded(interstitialAd: InterstitialAd) {
        interstitialAd.fullScreenContentCallback = InterstitialContentCallback(
            this.loader,
            interstitialAd
        )
        val ads = this.loader
        if (this.generation != ads.configVersion) return
        ads.interstitialLoading = false
        val en = ads
        if (en.canShowAd() && en.adUnitIdProvider.invoke() == this.expectedKey) {
            if (en.configSource.config.value.interstitialAdsEnabled) {
                ads.interstitialAd = interstitialAd
                ads.interstitialLoadedAt = SystemClock.elapsedRealtime()
            }
        }
    }
}
