package app.ui4

import android.app.WallpaperManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import app.wallpaper3.pixelate
import app.share.ShareTarget
import app.wallpaper3.CropCalculator
import app.wallpaper3.renderSticker
import app.wallpaper5.PlacementSize
import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationGraphic
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationShadow
import app.wallpaper5.CreationTemplate
import app.wallpaper5.CreationText
import app.wallpaper5.PhotoSlot
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperApplyResult
import app.wallpaper5.WallpaperDestination
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** The text of a Pro notice, by its key in the app's localized strings. */
internal fun proMessage(context: Context, key: String): String = LocalizedStrings.getLocalizedString(context, key)

/**
 * The Create editor's files and renders: brings a wallpaper's original in as a creation's photo,
 * draws a project (its photos in the template's slots with the filters, the template's overlay,
 * the shadow, the texts) and exports the drawing to a file, the gallery, a share or the wallpaper.
 */
class TemplateStore(
    private val app: One4WallApplication,
    private val templates: List<CreationTemplate>,
    private val shadows: List<CreationShadow>,
) {
    private val sourcesDir = File(app.filesDir, "creation-projects").apply { mkdirs() }

    /** Draws [project] and applies, writes, shares or saves it; an apply's result is returned (null for the others). */
    suspend fun export(project: CreationProject, uri: Uri?, target: ShareTarget?, graphic: CreationGraphic?, destination: WallpaperDestination?): WallpaperApplyResult? {
        val bitmap = withContext(Dispatchers.Default) { render(project, graphic, strict = true) }
        try {
            return withContext(Dispatchers.IO) {
                when {
                    destination != null -> {
                        val manager = WallpaperManager.getInstance(app)
                        WallpaperApplier(app, app.httpClient()).setWallpaperWithRetry(manager, destination, null, bitmap, null, false) { m, which ->
                            m.setBitmap(bitmap, null, true, which)
                        }
                    }
                    uri != null -> { write(uri, bitmap); null }
                    target != null -> { share(project, bitmap, target); null }
                    else -> { saveToGallery(project, bitmap); null }
                }
            }
        } finally {
            bitmap.recycle()
        }
    }

    private fun write(uri: Uri, bitmap: Bitmap) {
        app.contentResolver.openOutputStream(uri, "wt")?.use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) { "The file could not be saved." } }
            ?: error("The file could not be saved.")
    }

    private fun saveToGallery(project: CreationProject, bitmap: Bitmap) {
        val resolver = app.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "One4Wall_${project.id}_${System.currentTimeMillis()}.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(MediaStore.MediaColumns.RELATIVE_PATH, "Pictures/One4Wall")
            put(MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val item = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: error("The gallery could not create the file.")
        try {
            write(item, bitmap)
            resolver.update(item, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        } catch (error: Exception) {
            resolver.delete(item, null, null)
            throw error
        }
    }

    private fun share(project: CreationProject, bitmap: Bitmap, target: ShareTarget) {
        val file = writeShared(bitmap, "creation-${project.id}.jpg")
        val uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)
        val send = Intent(Intent.ACTION_SEND).setType("image/jpeg").putExtra(Intent.EXTRA_STREAM, uri)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val intent = if (target.packageName != null) send.setPackage(target.packageName) else Intent.createChooser(send, project.title)
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** [bitmap] written as a JPEG named [name] into the app's shared cache, the folder that the FileProvider hands out. */
    fun writeShared(bitmap: Bitmap, name: String): File =
        File(File(app.cacheDir, "shared").apply { mkdirs() }, name).also { file ->
            file.outputStream().use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) { "The file could not be saved." } }
        }

    /** The project as the editor shows it: drawn as it exports (an unreadable photo's slot left black), at most [maxSide] on its longest side. */
    fun preview(project: CreationProject, graphic: CreationGraphic?, maxSide: Int = 720): Bitmap {
        val full = render(project, graphic)
        val scale = maxSide / maxOf(full.width, full.height).toFloat()
        if (scale >= 1f) return full
        return Bitmap.createScaledBitmap(full, (full.width * scale).toInt().coerceAtLeast(1), (full.height * scale).toInt().coerceAtLeast(1), true)
            .also { full.recycle() }
    }

    /** The project as a card of [width] x [height] shows it (FetchCacheCoroutine), at most [maxSide] on its longest side. */
    fun render(project: CreationProject, width: Int, height: Int, maxSide: Int?): Bitmap =
        preview(project, null, minOf(maxSide ?: Int.MAX_VALUE, maxOf(width, height, 1)))

    /** The project drawn at its own size, with the battery sticker of [graphic] over it. */
    fun render(project: CreationProject, graphic: CreationGraphic?, strict: Boolean = false): Bitmap {
        val drawn = render(project, strict)
        if (graphic == null) return drawn
        return renderSticker(app, drawn, PlacementSize(drawn.width, drawn.height, graphic.placement, 0)).also { drawn.recycle() }
    }

    /** The project drawn at its own size; a [strict] drawing (an export's) fails for a photo that can't be read, a preview leaves its slot black. */
    fun render(project: CreationProject, strict: Boolean = false): Bitmap {
        val out = Bitmap.createBitmap(project.width, project.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(android.graphics.Color.BLACK)
        val template = templates.firstOrNull { it.id == project.template }
        @Suppress("UNCHECKED_CAST")
        val slots = (template?.slots as List<PhotoSlot>?) ?: listOf(PhotoSlot(0f, 0f, 1f, 1f, 0f))
        project.texts.filter { it.behind }.forEach { drawText(canvas, it, project) }
        val paint = Paint(Paint.FILTER_BITMAP_FLAG).apply { colorFilter = ColorMatrixColorFilter(colorMatrix(project.filters)) }
        project.photos.forEachIndexed { index, photo ->
            val slot = slots.getOrNull(index) ?: return@forEachIndexed
            val uri = photo.uri ?: return@forEachIndexed
            // a photo that can't be read fails an export, as CreationController.loadBitmap does
            val image = decode(Uri.parse(uri), maxOf(project.width, project.height))
                ?: if (strict) throw java.io.IOException("The image could not be read.") else return@forEachIndexed
            val area = RectF(slot.x * project.width, slot.y * project.height, (slot.x + slot.width) * project.width, (slot.y + slot.height) * project.height)
            canvas.save()
            // the slot turns with its clip; the photo turns inside it
            canvas.rotate(slot.rotation, area.centerX(), area.centerY())
            canvas.clipRect(area)
            canvas.rotate(photo.rotation, area.centerX(), area.centerY())
            // The photo covers its slot, then takes its own scale and offset (fractions of its drawn size).
            val cover = maxOf(area.width() / image.width, area.height() / image.height) * photo.scale
            val w = image.width * cover
            val h = image.height * cover
            val left = area.centerX() - w / 2 + photo.x * w
            val top = area.centerY() - h / 2 + photo.y * h
            canvas.scale(if (project.filters.flipHorizontal) -1f else 1f, if (project.filters.flipVertical) -1f else 1f, area.centerX(), area.centerY())
            canvas.drawBitmap(image, null, RectF(left, top, left + w, top + h), paint)
            canvas.restore()
            image.recycle()
        }
        // The glass filter lies over the photos, under the template's overlay and the texts in front.
        pixelate(out, project.filters.glass.toGlassParams(), 6_000_000L)
        template?.let { drawAsset(canvas, it.overlay) }
        shadows.firstOrNull { it.id == project.shadow }?.image?.let { drawAsset(canvas, it) }
        project.texts.filterNot { it.behind }.forEach { drawText(canvas, it, project) }
        return out
    }

    private fun drawAsset(canvas: Canvas, path: String) {
        val image = runCatching { app.assets.open(path).use { BitmapFactory.decodeStream(it) } }.getOrNull() ?: return
        canvas.drawBitmap(image, null, RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat()), Paint(Paint.FILTER_BITMAP_FLAG))
        image.recycle()
    }

    internal fun decode(uri: Uri, maxSide: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // a photo deleted or no longer permitted throws here: it reads as one that can't be decoded
        runCatching { app.contentResolver.openInputStream(uri) }.getOrNull()?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSide) sample *= 2
        val image = app.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) } ?: return null
        // A photo that its EXIF orientation turns or mirrors is drawn upright, as the renderer draws the catalog's originals.
        val exif = app.contentResolver.openInputStream(uri)?.use { androidx.exifinterface.media.ExifInterface(it) } ?: return image
        if (!exif.isFlipped && exif.rotationDegrees == 0) return image
        val matrix = android.graphics.Matrix().apply { if (exif.isFlipped) postScale(-1f, 1f); postRotate(exif.rotationDegrees.toFloat()) }
        return Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true).also { if (it !== image) image.recycle() }
    }

    private fun drawText(canvas: Canvas, text: CreationText, project: CreationProject) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = runCatching { android.graphics.Color.parseColor(text.color) }.getOrDefault(android.graphics.Color.WHITE)
            alpha = (text.opacity.coerceIn(0f, 1f) * 255).toInt()
            textSize = text.size * project.height
            typeface = Typeface.create(
                when (text.font) { "serif" -> Typeface.SERIF; "mono" -> Typeface.MONOSPACE; "sans" -> Typeface.SANS_SERIF; "cursive" -> Typeface.create("cursive", Typeface.NORMAL)
                    // the default "display" is the app's display face, as its theme's headlines
                    else -> androidx.core.content.res.ResourcesCompat.getFont(app, if (text.bold) R.font.funnel_display_bold else R.font.funnel_display_regular) ?: Typeface.DEFAULT },
                if (text.bold) Typeface.BOLD else Typeface.NORMAL,
            )
            textAlign = when (text.align) { "start" -> Paint.Align.LEFT; "end" -> Paint.Align.RIGHT; else -> Paint.Align.CENTER }
            if (text.shadow) setShadowLayer(textSize / 8, 0f, textSize / 16, android.graphics.Color.BLACK)
        }
        val x = text.x * project.width
        val y = text.y * project.height
        canvas.save()
        canvas.rotate(text.rotation, x, y)
        text.text.lines().forEachIndexed { line, value -> canvas.drawText(value, x, y + line * paint.textSize * 1.2f, paint) }
        canvas.restore()
    }

    /** Grayscale, saturation, contrast and brightness (1 keeps the image) as one colour matrix. */
    private fun colorMatrix(filters: CreationFilters): ColorMatrix {
        val matrix = ColorMatrix().apply { setSaturation(filters.saturation * (1f - filters.grayscale.coerceIn(0f, 1f))) }
        val c = filters.contrast
        val b = filters.brightness
        val translate = 128f * (1f - c) + 255f * filters.brightnessOffset
        matrix.postConcat(ColorMatrix(floatArrayOf(c * b, 0f, 0f, 0f, translate, 0f, c * b, 0f, 0f, translate, 0f, 0f, c * b, 0f, translate, 0f, 0f, 0f, 1f, 0f)))
        return matrix
    }
}
