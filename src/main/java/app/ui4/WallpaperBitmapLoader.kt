/*
 * Resolves the bitmap for a glass look in tiers: null for a none look, then a styled-cache hit
 * keyed by cacheKey, then a locked path. The locked path loads the source at 720 once, styles it
 * on Dispatchers.Default and caches the result. bitmapCache's sourceBitmap and styledBitmaps are
 * shared by all callers, and on the slow path they are touched only inside the mutex.
 */
package app.ui4

import android.content.Context
import android.graphics.Bitmap
import com.google.android.gms.internal.ads.cy0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import app.wallpaper5.GlassLook

// Publishes the styled wallpaper bitmap for the given look, loading and styling it under the cache lock.
@Suppress("UNCHECKED_CAST")
internal suspend fun loadWallpaperBitmap(
    glassLook: GlassLook,
    bitmapCache: BitmapCache,
    wallpaperBitmap: h1.y0_2,
    context: Context,
    frame: GlassFrame,
) {
    if (glassLook.isNone()) {
        wallpaperBitmap.value = null
        return
    }
    // Looked up once here for a quick return and again under the lock, since another caller may
    // have stored the entry while this one waited.
    val cachedStyledBitmap = bitmapCache.styledBitmaps.get(glassLook.cacheKey()) as Bitmap?
    if (cachedStyledBitmap != null) {
        wallpaperBitmap.value = cachedStyledBitmap
        return
    }
    if (wallpaperBitmap.value as Bitmap? != null) {
        delay(90L)
    }
    val bitmap2 = bitmapCache.mutex.withLock {
        var cachedSourceBitmap = bitmapCache.sourceBitmap
        if (cachedSourceBitmap == null) {
            // A failed load leaves sourceBitmap null, so the next call tries again, and this call
            // then publishes null.
            val bitmap = loadWallpaperSource(context, frame, 720)
            if (bitmap != null) {
                bitmapCache.sourceBitmap = bitmap
            }
            cachedSourceBitmap = bitmap
        }
        if (cachedSourceBitmap == null) {
            return@withLock null
        }
        var styledBitmap = bitmapCache.styledBitmaps.get(glassLook.cacheKey()) as Bitmap?
        if (styledBitmap == null) {
            val result = withContext(
                Dispatchers.Default,
                cy0(cachedSourceBitmap, glassLook, null, 14) as suspend CoroutineScope.() -> Any?,
            )
            bitmapCache.styledBitmaps.put(glassLook.cacheKey(), result as Bitmap?)
            styledBitmap = result as Bitmap?
        }
        styledBitmap
    }
    wallpaperBitmap.value = bitmap2
}
