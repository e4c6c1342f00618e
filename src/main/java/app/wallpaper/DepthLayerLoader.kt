package app.wallpaper

import android.content.Context
import android.content.res.Configuration
import app.preview.HomePreviewSource
import app.wallpaper5.One4HomePreviewResult
import app.wallpaper5.WallpaperEdit
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The depth apply dialog's home layer: the companion launcher's home-screen snapshot. */
typealias DepthLayerState = One4HomePreviewResult

/**
 * The depth apply dialog's layer load (its effect keyed by the zoom, the density, the display and
 * the retry count): [loading] holds while the companion launcher's home-screen snapshot is fetched
 * for this screen's size at the edit's zoom, and [layer] gets the result.
 */
class DepthLayerLoader(
    val application: One4WallApplication,
    val context: Context,
    val edit: WallpaperEdit,
    val configuration: Configuration,
    val displayId: Int,
    val loading: h1.y0_2<Boolean>,
    val layer: h1.y0_2<DepthLayerState>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val screen = context.resources.displayMetrics
        loading.value = true
        try {
            layer.value = HomePreviewSource().fetchSnapshot(edit.scale, screen.widthPixels, screen.heightPixels)
        } finally {
            loading.value = false
        }
    }
}
