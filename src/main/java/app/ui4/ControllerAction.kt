package app.ui4

import android.content.Context

/** The streak card's actions on its [controller]; [kind] 12 watches a rewarded ad over [context]'s activity. */
class ControllerAction(
    @JvmField val context: Context,
    @JvmField val controller: StreakController,
    @JvmField val kind: Int,
) : () -> Unit {
    override fun invoke() {
        controller.watchAd(context)
    }
}
