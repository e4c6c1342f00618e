package app.wallpaper5

import com.google.android.gms.ads.AdError
import java.time.Instant
import java.time.ZoneId
import kotlin.jvm.internal.Ref

/**
 * The callbacks of a shown app-open ad: a show is counted toward the pacing (last shown, today's
 * count) when [counts], and however the ad ends, AdManager.onAppOpenFinished runs once.
 */
class AppOpenContentCallback(
    val manager: AdManager,
    val counts: Boolean,
    val handled: Ref.BooleanRef,
) : fc.AdContentCallback() {
    override fun onShown() {
        if (!counts) return
        val now = System.currentTimeMillis()
        val today = Instant.ofEpochMilli(now).atZone(ZoneId.systemDefault()).toLocalDate().toString()
        val frequency = manager.adState
        manager.adState = frequency.copy(
            openAt = now,
            openDay = today,
            openCount = if (frequency.openDay == today) frequency.openCount + 1 else 1,
        )
        manager.saveState()
    }

    override fun onDismissed() = AdManager.onAppOpenFinished(handled, manager)

    override fun onShowFailed(error: AdError) = AdManager.onAppOpenFinished(handled, manager)
}
