/*
 * Applies a glass-look filter to a bitmap in place and does nothing for plain looks. A bitmap with
 * at most maxPixels pixels is filtered at full size through its pixel array. A larger one is first
 * shrunk, then filtered at the smaller size and drawn back stretched over the whole original. The
 * temporary copies are recycled in finally blocks.
 */
package app.wallpaper3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import app.icons.ImageVector
import app.wallpaper3.ImageFilters.applyFilter
import app.wallpaper5.GlassLook
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.math.sqrt

private var cachedIcon: ImageVector? = null

internal fun pixelate(b: Bitmap, look: GlassLook, maxPixels: Long) {
    if (look.isPlain) return
    val width = b.width
    val height = b.height
    val totalPixels = width.toLong() * height
    if (totalPixels <= maxPixels) {
        val px = IntArray(width * height)
        b.getPixels(px, 0, width, 0, 0, width, height)
        b.setPixels(applyFilter(px, width, height, look), 0, width, 0, 0, width, height)
        return
    }

    // The square root scales the area while keeping the aspect ratio: 4000x3000 (12M pixels) with
    // maxPixels 3M gives scale 0.5, so the sample is 2000x1500.
    val scale = sqrt(maxPixels.toDouble() / totalPixels.toDouble())
    val sampledWidth = max(1, (width * scale).roundToInt())
    val sampledHeight = max(1, (height * scale).roundToInt())
    val sampled = Bitmap.createScaledBitmap(b, sampledWidth, sampledHeight, true)
    try {
        val px = IntArray(sampledWidth * sampledHeight)
        sampled.getPixels(px, 0, sampledWidth, 0, 0, sampledWidth, sampledHeight)
        val filtered = Bitmap.createBitmap(
            applyFilter(px, sampledWidth, sampledHeight, look),
            sampledWidth,
            sampledHeight,
            Bitmap.Config.ARGB_8888,
        )
        try {
            val canvas = Canvas(b)
            canvas.drawBitmap(filtered, null, Rect(0, 0, width, height), Paint(Paint.FILTER_BITMAP_FLAG))
        } finally {
            filtered.recycle()
        }
    } finally {
        if (sampled !== b) sampled.recycle()
    }
}
