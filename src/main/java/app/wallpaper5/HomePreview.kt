package app.wallpaper5

import android.graphics.Bitmap

/**
 * Pairs a captured bitmap with the time it was captured.
 */
data class One4HomePreview(val bitmap: Bitmap, val capturedAt: Long)

/** The snapshot under its file's name, as RenderWallpaperCoroutine returns it. */
typealias HomePreview = One4HomePreview
