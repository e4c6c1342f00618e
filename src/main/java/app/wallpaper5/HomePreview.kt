package app.wallpaper5

import android.graphics.Bitmap

/**
 * Pairs a captured bitmap with the time it was captured.
 */
data class One4HomePreview(val bitmap: Bitmap, val capturedAt: Long)
