/*
 * Two shared instances, picked by kind, release a dropped value: kind 0 closes an OkHttp Response,
 * and any other kind recycles a One4HomePreviewResult's preview bitmap when one is present.
 */
package app.wallpaper5

import kotlin.coroutines.CoroutineContext
import okhttp3.Response

// Releases a value whose delivery was cancelled.
class CleanupHandler(val kind: Int) : Function3<Throwable, Any, CoroutineContext, Unit> {

    override fun invoke(cause: Throwable, value: Any, context: CoroutineContext) {
        when (kind) {
            0 -> (value as Response).close()
            else -> (value as One4HomePreviewResult).preview?.bitmap?.recycle()
        }
    }

    companion object {
        @JvmField
        val closeResponse = CleanupHandler(0)

        @JvmField
        val recycleBitmap = CleanupHandler(1)
    }
}
