/*
 * Composes a wallpaper bitmap at the target size. The source is scaled to cover the whole target
 * and centered, and a sticker from the app's assets is drawn on top at a clamped placement. The
 * decoded sticker is always recycled. If any step throws, the output bitmap is recycled and the
 * error is rethrown. A cached flashlight vector is built here too.
 */
package app.wallpaper3

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import app.graphics.Color
import app.graphics.SolidColorBrush
import app.icons.ClosePath
import app.icons.ImageVector
import app.icons.ImageVectorBuilder
import app.icons.MoveToPath
import app.icons.PathNode
import app.icons.RelativeHorizontalLineToPath
import app.icons.RelativeVerticalLineToPath
import app.net.PathBuilder
import app.wallpaper5.PlacementSize
import java.io.IOException
import kotlin.math.max
import kotlin.math.min

internal var getFlashlightOn_cache: ImageVector? = null

internal fun getFlashlightOn(): ImageVector {
    getFlashlightOn_cache?.let { return it }
    val builder = ImageVectorBuilder("Filled.FlashlightOn", 24f, 24f, 24f, 24f, autoMirror = false)
    val headFill = SolidColorBrush(Color.Black)
    val head = ArrayList<PathNode>(32)
    head.add(MoveToPath(6f, 2f))
    head.add(RelativeHorizontalLineToPath(12f))
    head.add(RelativeVerticalLineToPath(3f))
    head.add(RelativeHorizontalLineToPath(-12f))
    head.add(ClosePath)
    builder.addPath(head, headFill)
    val bodyFill = SolidColorBrush(Color.Black)
    // The body outline narrows from y 7 to a column that ends at y 22, and a second subpath adds a
    // circle of radius 1.5 centered at (12,14).
    val body = PathBuilder().apply {
        moveTo(6f, 7f); verticalLineToRelative(1f); lineToRelative(2f, 3f)
        verticalLineToRelative(11f); horizontalLineToRelative(8f); verticalLineTo(11f)
        lineToRelative(2f, -3f); verticalLineTo(7f); horizontalLineTo(6f)
        close()
        moveTo(12f, 15.5f); curveToRelative(-0.83f, 0f, -1.5f, -0.67f, -1.5f, -1.5f)
        reflectiveCurveToRelative(0.67f, -1.5f, 1.5f, -1.5f); reflectiveCurveToRelative(1.5f, 0.67f, 1.5f, 1.5f)
        reflectiveCurveTo(12.83f, 15.5f, 12f, 15.5f); close()
    }
    builder.addPath(body.nodes, bodyFill)
    return builder.build().also { getFlashlightOn_cache = it }
}

@Throws(IOException::class)
internal fun renderSticker(context: Context, source: Bitmap, composition: PlacementSize): Bitmap {
    val out = Bitmap.createBitmap(composition.width, composition.height, Bitmap.Config.ARGB_8888)
    try {
        val canvas = Canvas(out)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        // The larger ratio fills the output and crops the overflow: a 1000x500 source in 1080x1920
        // scales by 3.84 to 3840x1920, so its left edge is at -1380.
        val coverScale = max(
            out.width.toFloat() / source.width,
            out.height.toFloat() / source.height,
        )
        val imageWidth = source.width * coverScale
        val imageHeight = source.height * coverScale
        canvas.drawBitmap(
            source,
            null,
            RectF(
                (out.width - imageWidth) / 2f,
                (out.height - imageHeight) / 2f,
                (out.width + imageWidth) / 2f,
                (out.height + imageHeight) / 2f,
            ),
            paint,
        )

        val placement = composition.placement.clamped()
        // A missing asset makes open throw IOException, and a file that decodes to null raises
        // IllegalStateException.
        val sticker = context.assets.open("battery/${placement.asset}.png").use { BitmapFactory.decodeStream(it) }
            ?: throw IllegalStateException("Sticker unavailable")
        try {
            // The sticker's size is a fraction of the shorter side; the canvas moves to the
            // fractional x,y anchor, then rotates and optionally flips horizontally around it.
            val diameter = min(out.width, out.height) * placement.size
            canvas.translate(out.width * placement.x, out.height * placement.y)
            canvas.rotate(placement.rotation)
            canvas.scale(if (placement.mirrored) -1f else 1f, 1f)
            // scale sets the vertical anchor: 0.5 centers the sticker on the point, 1 puts its
            // bottom edge there, and 0 puts its top edge there.
            canvas.drawBitmap(
                sticker,
                null,
                RectF(-diameter / 2f, -diameter * placement.scale, diameter / 2f, diameter * (1f - placement.scale)),
                paint,
            )
        } finally {
            sticker.recycle()
        }
        return out
    } catch (t: Throwable) {
        out.recycle()
        throw t
    }
}
