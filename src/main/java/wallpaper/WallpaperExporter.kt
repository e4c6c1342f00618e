package wallpaper

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.content.FileProvider
import app.size.Size
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperEdit
import coil.size.Dimension
import java.io.File

/**
 * Makes a still wallpaper into an image file that other apps may read: rendered as the applier
 * renders it, at the given resolution, written as a JPEG into the cache's shared folder, which the
 * app's FileProvider serves.
 */
class WallpaperExporter(private val context: Context, private val applier: WallpaperApplier) {
    /** [wallpaper] cut to [resolution]'s shape around its own focal point, at most that size. */
    suspend fun renderBitmap(wallpaper: Wallpaper, resolution: Size): Bitmap {
        val metrics = context.resources.displayMetrics
        val width = (resolution.width as? Dimension.Pixels)?.px ?: metrics.widthPixels
        val height = (resolution.height as? Dimension.Pixels)?.px ?: metrics.heightPixels
        val edit = WallpaperEdit(width / height.toFloat(), wallpaper.focalX ?: 0.5f, wallpaper.focalY ?: 0.5f)
        val rendered = applier.renderBitmap(wallpaper, edit)
        if (rendered.width <= width && rendered.height <= height) return rendered
        val scale = minOf(width / rendered.width.toFloat(), height / rendered.height.toFloat())
        val scaled = Bitmap.createScaledBitmap(rendered, (rendered.width * scale).toInt().coerceAtLeast(1), (rendered.height * scale).toInt().coerceAtLeast(1), true)
        rendered.recycle()
        return scaled
    }

    /** [wallpaper] rendered with [edit], as the applier renders it. */
    suspend fun renderBitmap(wallpaper: Wallpaper, edit: WallpaperEdit): Bitmap = applier.renderBitmap(wallpaper, edit)

    /** Writes [bitmap] as the wallpaper's shared JPEG and returns its content URI. */
    fun getUri(wallpaper: Wallpaper, bitmap: Bitmap): Uri {
        val file = File(File(context.cacheDir, "shared").apply { mkdirs() }, "One4Wall-" + wallpaper.id.replace(Regex("[^A-Za-z0-9_-]"), "_") + ".jpg")
        file.outputStream().use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) { "The image could not be written." } }
        return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    }
}
