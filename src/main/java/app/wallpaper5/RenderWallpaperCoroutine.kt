/*
 * Wraps createHomePreviewOrNull as a suspend call that runs the render on the IO dispatcher and
 * resumes the coroutine with its result, which may be null.
 */
package app.wallpaper5

import android.os.CancellationSignal
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine

private suspend fun CoroutineScope.renderWallpaper(
    source: WallpaperSnapshot4,
    batchScale: Float,
    width: Int,
    height: Int
): HomePreview? = suspendCancellableCoroutine { continuation ->
    val cancellationSignal = CancellationSignal()
    // Cancelling the coroutine cancels the signal handed to the render.
    continuation.invokeOnCancellation { cancellationSignal.cancel() }
    // Dispatching directly starts the work without a child coroutine of the scope.
    Dispatchers.IO.dispatch(EmptyCoroutineContext, Runnable {
        continuation.resume(
            createHomePreviewOrNull(
                source = source,
                batchScale = batchScale,
                width = width,
                height = height,
                cancellationSignal = cancellationSignal
            )
        )
    })
}
