package jobs

import android.app.Activity
import app.wallpaper5.AdManager
import app.wallpaper5.AdsState
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import util.isActivityResumed

/**
 * Kind 1 (AdManager.maybeShowInterstitial, which holds the ad lock): shows the loaded interstitial
 * when the pacing allows one (at least interstitialDownloads free downloads, and interstitialSeconds
 * since the last one) and [ready] still holds; its content callback releases the lock when it ends.
 * Otherwise the lock is released at once. [then] runs in both cases.
 */
class ShowInterstitialCoroutine(
    val activityRef: WeakReference<Activity>,
    val ready: () -> Boolean,
    val manager: AdManager,
    val then: () -> Unit,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val activity = activityRef.get()
        val config = manager.configSource.config.value
        val frequency = manager.adState
        val now = System.currentTimeMillis()
        val due = frequency.downloads >= config.interstitialDownloads &&
            (frequency.interstitialAt == 0L || now - frequency.interstitialAt >= config.interstitialSeconds * 1000L)
        val ad = manager.interstitialAd
        if (activity != null && isActivityResumed(activity) && due && ad != null && config.interstitialAdsEnabled &&
            manager.canShowAd() && ready()
        ) {
            manager.interstitialAd = null
            try {
                ad.show(activity)
            } catch (e: Exception) {
                release()
            }
        } else {
            release()
            // Without a loaded ad, one is asked for the next time.
            if (ad == null) manager.loadAds()
        }
        then()
    }

    private fun release() {
        manager.stateFlow.update { AdsState.copyWith(it, false, false, false, false, 14) }
        if (manager.adLimiter.isLocked) manager.adLimiter.unlock()
    }
}
