package app.wallpaper5

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The applier as the creation apply names it. */
typealias WallpaperStorage = WallpaperApplier

/** The outcome of the creation apply. */
typealias ApplyResult = WallpaperApplyResult

/**
 * The creation apply's write (SaveWallpaperAction kind 3): [bitmap] becomes the wallpaper of [destination]
 * through the foldable-aware setter, on the screen that [displayId] shows; [onApplied] runs when every
 * screen took it.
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
        val result = FoldableWallpaperSetter(storage, displayId, destination, bitmap).set() as ApplyResult
        if (result.complete) onApplied()
        return result
    }
}
