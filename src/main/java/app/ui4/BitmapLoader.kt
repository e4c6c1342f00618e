/*
 * Loads a wallpaper edit preview into Compose state, but only when the area changed and both sides
 * are nonzero. A hit in the renderer's memory cache is published at once, together with the
 * request. On a miss it may debounce, records the request, clears the error flag and renders on
 * the IO dispatcher through CoroutineBody. Ordinary exceptions set hasError, while cancellation is
 * rethrown. The request is stored before rendering, so the next call compares against it even if
 * this render fails or is cancelled.
 */
package app.ui4

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ui.CoroutineBody
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit
import app.wallpaper5.WallpaperRenderer

class BitmapLoader(
    private val areaChanged: Boolean,
    private val renderer: WallpaperRenderer,
    private val wallpaper: Wallpaper,
    private val request: WallpaperEdit,
    private val area: MutableState<IntSize>,
    private val bitmap: MutableState<Bitmap?>,
    private val renderedRequest: MutableState<WallpaperEdit?>,
    private val hasError: MutableState<Boolean>
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun invoke() {
        if (!areaChanged || area.value.width == 0 || area.value.height == 0) {
            return
        }
        val width = area.value.width
        val height = area.value.height

        // Reuse a still valid bitmap from the renderer's memory cache.
        var cached: Bitmap? = null
        if (!wallpaper.local && width > 0 && height > 0) {
            // The key uses masterPreview, then master, then source, plus the request and the exact
            // pixel size; local wallpapers skip the lookup.
            val candidate = renderer.memoryCache[
                WallpaperRenderer.buildCacheKey(
                    wallpaper.masterPreview ?: wallpaper.master ?: wallpaper.source,
                    request,
                    width,
                    height
                )
            ] as Bitmap?
            if (candidate != null && !candidate.isRecycled) {
                cached = candidate
            }
        }
        if (cached != null) {
            bitmap.value = cached
            renderedRequest.value = request
            return
        }

        // Debounce when switching away from a previously rendered request.
        if (renderedRequest.value != null && renderedRequest.value != request) {
            delay(220L)
        }
        renderedRequest.value = request
        hasError.value = false
        try {
            bitmap.value = withContext(
                Dispatchers.IO,
                CoroutineBody(renderer, wallpaper, request, area, null, 24)
                    as suspend CoroutineScope.() -> Bitmap?
            )
        } catch (e: CancellationException) {
            // Rethrown so cancellation propagates instead of being reported as a render error.
            throw e
        } catch (e: Exception) {
            hasError.value = true
        }
    }
}
