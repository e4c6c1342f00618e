package app.wallpaper5

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.view.Display
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The applier as the creation apply names it. */
typealias WallpaperStorage = WallpaperApplier

/** The outcome of the creation apply. */
typealias ApplyResult = WallpaperApplyResult

/**
 * The creation apply's write (SaveWallpaperAction kind 3): [bitmap] becomes the wallpaper of [destination]
 * through the applier's retried writes, on the cover screen's flag when [displayId] is not the default
 * display; [onApplied] runs when every screen took it.
 */
class ApplyWallpaperTask(
    private val onApplied: () -> Unit,
    private val storage: WallpaperStorage,
    private val displayId: Int,
    private val destination: WallpaperDestination,
    private val bitmap: Bitmap,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> ApplyResult {
    override suspend fun invoke(scope: CoroutineScope): ApplyResult {
        val manager = WallpaperManager.getInstance(storage.context)
        val slot = if (displayId != Display.DEFAULT_DISPLAY) WallpaperApplier.getSubDisplayFlag(storage) else null
        val result = storage.setWallpaperWithRetry(manager, destination, slot, bitmap, if (slot != null) true else null, false) { m, which ->
            m.setBitmap(bitmap, null, true, which)
        }
        if (result.complete) onApplied()
        return result
    }
}
