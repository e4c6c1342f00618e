package a0

import app.wallpaper5.BackgroundRemovalClient
import app.wallpaper5.DepthMapFetcher
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Lowered suspend lambdas that R8 merged into one class under a shrunk name; [kind] picks the body.
// Kind 12 is the depth apply dialog's subject layer: for a depth wallpaper, [preparing] holds while
// the background removal cuts its subject out as [edit] frames it, and [image] gets the layer (none
// where it fails).
class y3_2(
    val edit: WallpaperEdit,
    val repository: BackgroundRemovalClient,
    val wallpaper: Wallpaper,
    val preparing: h1.y0_2<Boolean>,
    val image: h1.y0_2<Any?>,
    completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!wallpaper.depth || wallpaper.local || wallpaper.live) return
        preparing.value = true
        try {
            image.value = withContext(Dispatchers.IO) { DepthMapFetcher(wallpaper, repository, edit).fetch() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            image.value = null
        } finally {
            preparing.value = false
        }
    }
}
