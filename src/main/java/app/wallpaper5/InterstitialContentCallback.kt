package app.wallpaper5

import com.google.android.gms.ads.AdError
import kotlinx.coroutines.flow.update

/**
 * The callbacks of a loaded interstitial: its show resets the free downloads and records when it
 * was shown; when it ends, the presenting flag and the ad lock are released and ads reload.
 */
class InterstitialContentCallback(
    val manager: AdManager,
    val ad: com.google.android.gms.ads.interstitial.InterstitialAd,
) : fc.AdContentCallback() {
    override fun onShown() {
        manager.adState = manager.adState.copy(downloads = 0L, interstitialAt = System.currentTimeMillis())
        manager.saveState()
    }

    override fun onDismissed() = finish()

    override fun onShowFailed(error: AdError) = finish()

    private fun finish() {
        manager.stateFlow.update { AdsState.copyWith(it, false, false, false, false, 14) }
        if (manager.adLimiter.isLocked) manager.adLimiter.unlock()
        manager.loadAds()
    }
}
