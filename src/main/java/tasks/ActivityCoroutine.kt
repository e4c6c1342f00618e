package tasks

import android.app.Activity
import app.wallpaper5.AdManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import util.isActivityResumed

/**
 * The ads' coroutine bodies that wait on an activity. Kind 17 (AdManager.waitInitialDelay) waits
 * until the activity is resumed, then answers true.
 */
class ActivityCoroutine(
    val manager: AdManager,
    val activity: Activity,
    val continuation: Any?,
    val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        while (!isActivityResumed(activity)) delay(100L)
        return true
    }
}
