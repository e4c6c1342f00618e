/*
 * After the paywall offer has loaded without error, waits one frame and then measures the time
 * since startTimeMillis. The result goes to PaywallLog and to analytics. If RevenueCat is
 * configured, a custom paywall impression is also recorded.
 */
package app.ui4

import android.os.SystemClock
import androidx.compose.runtime.withFrameNanos
import app.wallpaper3.PaywallLog
import com.revenuecat.purchases.Purchases

class PaywallReadyCoroutine(
    private val sheetState: PaywallOfferLoadState,
    private val startTimeMillis: Long,
    private val owner: WallpaperCatalogViewModel
) {
    suspend operator fun invoke() {
        // Nothing is logged while loading or after an error.
        if (sheetState.loading) return
        if (sheetState.value?.error != null) return
        // wait for the next frame so the sheet has been drawn
        withFrameNanos { }
        // startTimeMillis must use the elapsedRealtime clock; for example, a start of 1000 and a
        // current reading of 1350 give 350 ms.
        val renderElapsedMs = SystemClock.elapsedRealtime() - startTimeMillis
        PaywallLog.logPaywallMessage("sheet ready_ms=$renderElapsedMs")
        owner.analytics.logEvent("paywall_ready", mapOf("duration_ms" to renderElapsedMs))
        // Accessing sharedInstance requires prior configuration, so the impression is skipped
        // otherwise.
        if (Purchases.isConfigured) {
            Purchases.sharedInstance.trackCustomPaywallImpression()
        }
    }
}
