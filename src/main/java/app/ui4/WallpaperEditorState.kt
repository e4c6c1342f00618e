package app.ui4

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperEdit
import cyvinix.wallpaper.one4wall.One4WallApplication

/** The editor's state is the detail's: its target, focal point, zoom, colours and glass. */
typealias WallpaperEditorState = AppState

/**
 * The text to show for a failed export, when the error is the app's own refusal or the renderer's
 * out-of-memory advice (a connection's own words are not shown).
 */
internal fun errorMessage(error: Throwable): String? =
    (error.userMessage() ?: error.message.takeIf { error.cause is OutOfMemoryError })?.takeIf { it.isNotBlank() }

/** The longest side of a bitmap handed to the editor. */
const val APPLIED_WALLPAPER_MAX = 4096

/**
 * The wallpaper rendered as it would be applied to this screen, with the detail's focal point,
 * zoom and colours, at most [maxDim] on its longest side. This version's edit has no blur (the
 * glass effect stands for it), so [blur] is not drawn.
 */
suspend fun Wallpaper.appliedBitmap(
    context: Context, focalX: Float, focalY: Float, zoom: Float, saturation: Float, brightness: Float, blur: Float, maxDim: Int,
): Bitmap {
    val app = context.applicationContext as One4WallApplication
    val screen = context.resources.displayMetrics
    val edit = WallpaperEdit(screen.widthPixels / screen.heightPixels.toFloat(), focalX, focalY, zoom, saturation, brightness)
    val bitmap = WallpaperApplier(app, app.httpClient()).renderBitmap(this, edit)
    val scale = maxDim / maxOf(bitmap.width, bitmap.height).toFloat()
    if (scale >= 1f) return bitmap
    return Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
        .also { bitmap.recycle() }
}

/** Loads wallpaper images for the editor. */
class ImageLoader(private val context: Context) {
    /**
     * The desktop preview's wallpapers side by side on one 16:9 image, each in its column with the
     * preview's adjustments (named as WallpaperEdit's fields).
     */
    suspend fun desktopWallpaperImage(context: Context, wallpapers: List<Wallpaper>, adjustments: Map<String, Float>): Bitmap {
        val app = context.applicationContext as One4WallApplication
        val applier = WallpaperApplier(app, app.httpClient())
        val width = 1920
        val height = 1080
        val desktop = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(desktop)
        val column = width / wallpapers.size.coerceAtLeast(1)
        wallpapers.forEachIndexed { index, wallpaper ->
            val edit = WallpaperEdit(
                column / height.toFloat(), adjustments["focalX"] ?: 0.5f, adjustments["focalY"] ?: 0.5f, adjustments["zoom"] ?: 1f,
                adjustments["saturation"] ?: 1f, adjustments["brightness"] ?: 0f,
            )
            val part = applier.renderBitmap(wallpaper, edit)
            canvas.drawBitmap(part, null, android.graphics.Rect(index * column, 0, (index + 1) * column, height), null)
            part.recycle()
        }
        return desktop
    }
}
