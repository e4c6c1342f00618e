/*
 * Sets a decoded image as the device wallpaper using one of three paths, tried in order. A
 * fold-display path runs when both display arguments are present. Next comes a reflective
 * multi-crop path that maps per-size crop rectangles onto the decoded bitmap. Last is a plain
 * single-bitmap set, which is also the fallback when multi-crop fails. Every bitmap decoded here
 * is recycled before returning.
 */
package app.wallpaper5

import access.FoldDisplays
import android.app.WallpaperManager
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import java.io.File
import java.lang.reflect.Method
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt

internal suspend fun WallpaperApplier.applyWallpaper(
    displayManager: FoldDisplays?,
    windowManager: Int?,
    imageFile: File,
    lockFile: Wallpaper,
    screenFile: WallpaperEdit,
    display: WallpaperDestination,
    method: Method?,
    multiCrop: MultiCropSource?,
): WallpaperApplyResult {
    val manager = WallpaperManager.getInstance(context)
    // Fails early, before any decoding, when the system forbids wallpaper changes.
    if (!manager.isWallpaperSupported || !manager.isSetWallpaperAllowed) {
        throw IllegalStateException("This device does not allow changing its wallpaper.")
    }
    if (displayManager != null && windowManager != null) {
        return applyImage(manager, imageFile, lockFile, screenFile, windowManager, displayManager, display)
    }

    if (method != null && multiCrop != null) {
        val plan = multiCrop.plan
        val canvasWidth = multiCrop.fullWidthPx.toFloat()
        val canvasHeight = multiCrop.fullHeightPx.toFloat()
        // Decodes at the full canvas aspect ratio so the crop rectangles, given in canvas units,
        // can be scaled onto it.
        val cropDecodeSpec = screenFile.copy(ratio = canvasWidth / canvasHeight)
        val decoded = decodeWithMemoryRetry(imageFile, cropDecodeSpec, lockFile.universal)
        // Example: a canvas 2000 px wide decoded to 1000 px gives scaleX 0.5, so a crop left edge
        // of 300 maps to 150.
        val scaleX = decoded.width / canvasWidth
        val scaleY = decoded.height / canvasHeight
        // The linked map keeps the plan's order of sizes. A repeated size overwrites the earlier
        // rectangle.
        val logicalToOrigin = linkedMapOf<Point, Rect>()
        try {
            // Clamping keeps left/top in 0..size−1 and right/bottom in 1..size, so each edge stays
            // inside the bitmap.
            plan.cropsBySize.forEach { (size, rect) ->
                logicalToOrigin[Point(size.width, size.height)] = Rect(
                    (rect.left * scaleX).roundToInt().coerceIn(0, decoded.width - 1),
                    (rect.top * scaleY).roundToInt().coerceIn(0, decoded.height - 1),
                    (rect.right * scaleX).roundToInt().coerceIn(1, decoded.width),
                    (rect.bottom * scaleY).roundToInt().coerceIn(1, decoded.height),
                )
            }
        } catch (error: Throwable) {
            // The bitmap is recycled here because an exception before the next try would otherwise
            // leave it unreleased.
            decoded.recycle()
            throw error
        }
        val outcome = try {
            logicalToOrigin.keys.map { "${it.x}x${it.y}" }.toString()
            logicalToOrigin.values.map { it.toShortString() }.toString()
            try {
                val original = decodeWithMemoryRetry(imageFile, screenFile, lockFile.universal)
                try {
                    applyViaReflection(manager, method, decoded, original, display, logicalToOrigin)
                } finally {
                    original.recycle()
                }
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                Log.w("One4WallApply", "Multi-crop apply failed; falling back to single crop", error)
                // A null outcome makes the code below fall through to the single-crop path.
                null
            }
        } finally {
            decoded.recycle()
        }
        if (outcome != null) return outcome
    }

    // Reached when no display arguments were given and either multi-crop was unavailable or it
    // failed.
    val singleBitmap = decodeWithMemoryRetry(imageFile, screenFile, lockFile.universal)
    return try {
        setWallpaperWithRetry(manager, display, windowManager, singleBitmap, null, false) { m, which -> m.setBitmap(singleBitmap, null, true, which) }
    } finally {
        singleBitmap.recycle()
    }
}
