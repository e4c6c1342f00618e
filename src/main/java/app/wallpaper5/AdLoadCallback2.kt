/*
 * Handles the outcome of one ad load for AdManager, and drops any outcome whose requestId no
 * longer equals the owner's configVersion. On failure it clears the loading flag and schedules a
 * retry 60 seconds later. On success it stores the ad and its load time only while ads can still
 * be shown, the ad unit id still equals expectedKey and app-open ads are enabled.
 */
package app.wallpaper5

import android.os.RemoteException
import android.os.SystemClock
import app.core.AdContentCallback
import app.core.ContentCallbackWrapper
import app.logging.RemoteCallLog
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.internal.ads.xi_2

class AdLoadCallback2(val requestId: Int, val owner: AdManager, val expectedKey: String?) : AdLoadCallback<xi_2>() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        if (requestId != this.owner.configVersion) {
            return
        }
        val owner = this.owner
        owner.appOpenLoading = false
        // A failure at elapsed time 1,000,000 ms sets appOpenRetryAt to 1,060,000.
        owner.appOpenRetryAt = SystemClock.elapsedRealtime() + 60000
    }

    override fun onAdLoaded(ad: xi_2) {
        val callback = AdContentCallback(15, this.owner, ad)
        try {
            // The content callback is attached before the staleness check, so stale ads get it
            // too.
            ad.a.K2(ContentCallbackWrapper(callback))
        } catch (e2: RemoteException) {
            RemoteCallLog.error("#007 Could not call remote method.", e2)
        }
        if (requestId != this.owner.configVersion) {
            return
        }
        val owner = this.owner
        owner.appOpenLoading = false
        // If any check fails, the ad is dropped and appOpenAd keeps its earlier value.
        if (owner.canShowAd() && owner.adUnitIdProvider() == expectedKey && owner.configSource.config.value.appOpenAdsEnabled) {
            owner.appOpenAd = ad
            owner.appOpenLoadedAt = SystemClock.elapsedRealtime()
        }
    }
}
