package app.preview

import android.os.CancellationSignal
import app.wallpaper5.One4HomePreview
import app.wallpaper5.One4HomePreviewResult
import app.wallpaper5.RenderTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

// Plain stand-in for the companion launcher's home-screen snapshot (the launcher is another program,
// the host of the user's home screen): no snapshot is there unless a test's own call gives one.
// fetchSnapshot runs the app's RenderTask off the main thread, as the detail asks for it, and hands the
// answer back on the main thread, where the detail's sheet reads it.
class HomePreviewSource {
    suspend fun fetchSnapshot(strength: Float, width: Int, height: Int): One4HomePreviewResult = withContext(Dispatchers.Main) {
        suspendCancellableCoroutine<Any?> { continuation ->
            val signal = CancellationSignal()
            continuation.invokeOnCancellation { signal.cancel() }
            Dispatchers.IO.asExecutor().execute(RenderTask(this, app.wallpaper.compose.CancellableContinuation(continuation), this@HomePreviewSource, strength, width, height, signal))
        } as One4HomePreviewResult
    }

    companion object {
        /** The snapshot that a test's own call gives; null while the companion launcher has none. */
        @Volatile @JvmStatic var givenSnapshot: One4HomePreview? = null

        /** The companion's answer: its snapshot, or unsupported with none. */
        @JvmStatic
        fun loadSnapshot(source: HomePreviewSource, strength: Float, width: Int, height: Int, signal: CancellationSignal): Any {
            signal.throwIfCanceled()
            return givenSnapshot?.let { One4HomePreviewResult(true, it) } ?: One4HomePreviewResult()
        }
    }
}
