/*
 * Records when a full-screen ad was shown and reports the end of each display to AdOwner.
 * Dismissal and a failed show both end the same way, through AdOwner.onShowFinished with the
 * shared flag. A shown ad updates either the same-day open counter or the interstitial timestamp
 * in the tracker's frequency record, then persists it.
 */
package app.wallpaper5

import ads.FullScreenCallback
import com.google.android.gms.internal.firebase_auth_api.ContentError
import java.time.Instant
import java.time.ZoneId
import kotlin.jvm.internal.Ref

class DailyStreakCallback(
    private val tracker: AdOwner,
    private val consecutive: Boolean,
    private val flagRef: Ref.BooleanRef
) : FullScreenCallback() {

    override fun onDismissed() {
        AdOwner.onShowFinished(flagRef, tracker)
    }

    override fun onShowFailed(error: ContentError) {
        AdOwner.onShowFinished(flagRef, tracker)
    }

    override fun onShown() {
        val now = System.currentTimeMillis()
        val updated = if (consecutive) {
            val prev = tracker.frequency
            val zone = ZoneId.systemDefault()
            val today = Instant.ofEpochMilli(now)
                .atZone(zone).toLocalDate().toString()
            val prevOpenDay = prev.openDay
            val currentDay = Instant.ofEpochMilli(now)
                .atZone(zone).toLocalDate().toString()
            // Counts shows within one local calendar day. A stored openCount of 2 on the same day
            // becomes 3, and any other stored day resets the count to 1.
            val streakCount = if (prevOpenDay == currentDay) prev.openCount + 1 else 1
            prev.copy(openAt = now, openDay = today, openCount = streakCount)
        } else {
            tracker.frequency.copy(interstitialAt = now)
        }
        // The copy must be assigned before save so that the persisted state includes this show.
        tracker.frequency = updated
        tracker.save()
    }
}
