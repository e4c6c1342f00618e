/*
 * Renders an edited wallpaper from an original image file into a bitmap of a requested size.
 * loadWallpaperWithRetry sets a pixel budget from free heap and calls decodeScaledBitmap, retrying
 * at a quarter of the budget after each out-of-memory failure. decodeScaledBitmap applies EXIF
 * orientation, the edit's crop, and colour and glass effects, decoding the source in tiles. The
 * renderer also holds shared memory and disk caches, per-key locks, a bounded stream copy and a
 * cache-key builder.
 */
package app.wallpaper5

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapRegionDecoder
import android.graphics.Canvas
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import androidx.exifinterface.media.ExifInterface
import app.cache.DiskCache
import app.wallpaper3.pixelate
import app.wallpaper3.ColorAdjustments
import app.wallpaper3.CropCalculator
import app.wallpaper3.unsafeLazy
import app.dispatch4.ActionDispatcher
import okhttp3.OkHttpClient
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Collections
import java.util.HashMap
import kotlin.coroutines.coroutineContext
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

class WallpaperRenderer(
    val context: Context,
    val client: OkHttpClient
) {
    val diskCache: DiskCache by unsafeLazy { ActionDispatcher(this, 8).invoke() as DiskCache }

    /**
     * Wrapped with synchronizedMap so single calls from concurrent callers are serialized;
     * loadWallpaperWithRetry clears it on out-of-memory.
     */
    val memoryCache: MutableMap<String, Bitmap> =
        Collections.synchronizedMap(BitmapLruCache(8, 0.75f, true, 0))

    /**
     * Guards keyMutexes itself; it is held only while the per-key mutex is looked up or created.
     */
    private val keyMutex = Mutex()
    private val keyMutexes = HashMap<String, Mutex>()

    /**
     * Blocks sharing a key run one at a time, while blocks with different keys can run
     * concurrently. A key's mutex stays in the map after use.
     */
    suspend fun <T> withKeyLock(key: String, block: suspend () -> T): T {
        val mutex = keyMutex.withLock {
            keyMutexes.getOrPut(key) { Mutex() }
        }
        return mutex.withLock { block() }
    }

    /**
     * Copies in 32 KiB chunks and checks for coroutine cancellation before every read. It throws
     * once more than 80 MiB (83,886,080 bytes) has been read, before that chunk is written.
     */
    suspend fun copyStreamToFile(stream: InputStream, file: File) {
        var downloaded = 0L
        file.outputStream().buffered().use { output ->
            val buffer = ByteArray(32 * 1024)
            while (true) {
                coroutineContext.ensureActive()
                val read = stream.read(buffer)
                if (read < 0) break
                downloaded += read
                if (downloaded > 80L * 1024L * 1024L) {
                    throw IllegalStateException("Original is too large")
                }
                output.write(buffer, 0, read)
            }
        }
    }

    @Throws(IOException::class)
    private suspend fun decodeScaledBitmap(
        file: File,
        edit: WallpaperEdit,
        outWidth: Int,
        outHeight: Int,
        allowHardware: Boolean
    ): Bitmap {
        // The first decode reads only the dimensions, so no pixels are allocated before the size
        // is known.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        require(bounds.outWidth > 0 && bounds.outHeight > 0) { "Unsupported original" }

        // The matrix maps source pixels to upright pixels. The final translate moves the rotated
        // rectangle back to (0,0); for example, a 4000x3000 source rotated 90 degrees becomes a
        // 3000x4000 oriented space.
        val oriented = RectF(0f, 0f, bounds.outWidth.toFloat(), bounds.outHeight.toFloat())
        val exifMatrix = Matrix().also { matrix ->
            val exif = ExifInterface(file)
            if (exif.isFlipped) matrix.postScale(-1f, 1f)
            matrix.postRotate(exif.rotationDegrees.toFloat())
            matrix.mapRect(oriented)
            matrix.postTranslate(-oriented.left, -oriented.top)
        }

        val orientedWidth = oriented.width().roundToInt()
        val orientedHeight = oriented.height().roundToInt()
        val crop = CropCalculator.computeCrop(
            edit.ratio,
            edit.focalX,
            edit.focalY,
            edit.zoom,
            orientedWidth,
            orientedHeight
        )
        // CropCalculator returns fractions, which are scaled here to oriented pixels.
        val cropRect = RectF(
            crop.left * oriented.width(),
            crop.top * oriented.height(),
            crop.right * oriented.width(),
            crop.bottom * oriented.height()
        )
        val destRect = floatArrayOf(0f, 0f, outWidth.toFloat(), outHeight.toFloat())
        val sourceInOriented = RectF(cropRect)
        // Maps the crop back into unrotated source pixels, because BitmapRegionDecoder reads the
        // file as stored. floor and ceil widen the rectangle to whole pixels within the image.
        val inverseExif = Matrix().also { inverse ->
            check(exifMatrix.invert(inverse))
            inverse.mapRect(sourceInOriented)
        }
        val sourceRect = Rect(
            floor(sourceInOriented.left).toInt().coerceIn(0, bounds.outWidth - 1),
            floor(sourceInOriented.top).toInt().coerceIn(0, bounds.outHeight - 1),
            ceil(sourceInOriented.right).toInt().coerceIn(1, bounds.outWidth),
            ceil(sourceInOriented.bottom).toInt().coerceIn(1, bounds.outHeight)
        )

        // Chains source to oriented space, then to the crop origin, then a scale to the output
        // size, so drawing source-space tiles through it lands them in place.
        val tileMatrix = Matrix(exifMatrix).apply {
            postTranslate(-cropRect.left, -cropRect.top)
            postScale(destRect[2] / cropRect.width(), destRect[3] / cropRect.height())
            postTranslate(destRect[0], destRect[1])
        }
        val bitmapRegionDecoder = BitmapRegionDecoder.newInstance(file.path, false)
        // Picks the largest power of two for which the subsampled tile is still at least the
        // output resolution. For example, a scale of 0.3 gives 1 (0.6 <= 1), then 2 (1.2 > 1), so
        // the sample size is 2.
        val sampleSize = kotlin.run {
            val scale = destRect[2] / cropRect.width()
            var candidate = 1
            while (candidate * scale * 2f <= 1f) candidate *= 2
            candidate
        }
        // If allocation fails, the decoder is released here because the try with the finally below
        // has not started yet.
        val result = try {
            Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888)
        } catch (error: Throwable) {
            bitmapRegionDecoder.recycle()
            throw error
        }
        try {
            val canvas = Canvas(result)
            canvas.save()
            canvas.concat(tileMatrix)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
                val settings = WallpaperApplier
                colorFilter = ColorMatrixColorFilter(
                    ColorAdjustments.buildMatrix(edit.saturation, edit.brightness)
                )
            }
            val tileStep = 1024

            // Each tile covers at most 1024x1024 source pixels, so only one decoded tile is held
            // at a time.
            for (srcTop in sourceRect.top until sourceRect.bottom step tileStep) {
                for (srcLeft in sourceRect.left until sourceRect.right step tileStep) {
                    coroutineContext.ensureActive()
                    val tileSource = Rect(
                        srcLeft,
                        srcTop,
                        minOf(srcLeft + tileStep, sourceRect.right),
                        minOf(srcTop + tileStep, sourceRect.bottom)
                    )
                    // One pixel of margin around each tile keeps filtered edges seamless
                    val decodeRegion = Rect(
                        maxOf(0, tileSource.left - 1),
                        maxOf(0, tileSource.top - 1),
                        minOf(bounds.outWidth, tileSource.right + 1),
                        minOf(bounds.outHeight, tileSource.bottom + 1)
                    )
                    val region = BitmapFactory.Options().apply {
                        inSampleSize = sampleSize
                        inPreferredConfig = Bitmap.Config.ARGB_8888
                    }
                    val tile = bitmapRegionDecoder.decodeRegion(decodeRegion, region)
                        ?: throw IllegalStateException("Original tile unavailable")
                    try {
                        canvas.save()
                        // The clip stops the one-pixel margin from drawing over neighbouring
                        // tiles. The subsampled tile is stretched back over decodeRegion in source
                        // coordinates before the canvas matrix applies.
                        canvas.clipRect(tileSource)
                        canvas.drawBitmap(tile, null, decodeRegion, paint)
                        canvas.restore()
                    } finally {
                        tile.recycle()
                    }
                }
            }

            canvas.restore()
            // The glass effect is applied after the colour-filtered draw, on the finished output
            // bitmap.
            val glass = edit.glass.toGlassParams()
            pixelate(result, glass, 6_000_000L)
            // If the hardware copy returns null, the software bitmap is returned instead of
            // failing.
            if (allowHardware && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                result.copy(Bitmap.Config.HARDWARE, false)?.let {
                    result.recycle()
                    return it
                }
            }
            return result
        } catch (error: Throwable) {
            result.recycle()
            throw error
        } finally {
            bitmapRegionDecoder.recycle()
        }
    }

    /**
     * Delegates so instance callers and companion callers produce identical keys.
     */
    fun buildCacheKey(prefix: String, edit: WallpaperEdit, width: Int, height: Int): String = Companion.buildCacheKey(prefix, edit, width, height)

    companion object {
        /** The same key, as callers without a renderer (the detail's BitmapLoader) name it. */
        fun buildCacheKey(prefix: String, edit: WallpaperEdit, width: Int, height: Int): String {
            // Every field that changes the rendered pixels, plus the output size, is joined with
            // '|', so renders with equal inputs share a key and any differing field gives a new
            // one.
            val glassKey = edit.glass.toGlassParams().toCacheKey()
            return "$prefix|${edit.ratio}|${edit.focalX}|${edit.focalY}|" +
                    "${edit.zoom}|${edit.saturation}|${edit.brightness}|$glassKey|$width|$height"
        }
    }

    @Throws(IOException::class)
    suspend fun loadWallpaperWithRetry(
        source: File,
        init: WallpaperEdit,
        sizeW: Int,
        sizeH: Int,
        preferSoftwareRendering: Boolean,
        allowHardware: Boolean
    ): Bitmap {
        // Computed as Long so large dimensions cannot overflow Int before the 20,000,000-pixel
        // check.
        val targetPixels = sizeW.toLong() * sizeH.toLong()
        require(sizeW > 0 && sizeH > 0 && targetPixels <= 20_000_000L) { "Failed requirement." }
        val runtime = Runtime.getRuntime()
        val usedMemory = runtime.totalMemory() - runtime.freeMemory()
        val availableMemory = (runtime.maxMemory() - usedMemory).coerceAtLeast(0L)
        // Allows 16 bytes of free heap per output pixel, never less than 16,384 pixels and never
        // more than the target.
        val maxPixels = minOf(targetPixels, availableMemory / 16L).coerceAtLeast(64L * 256L)

        // Pixel budget, quartered after each out-of-memory failure
        var budget = maxPixels.coerceAtLeast(1L)
        for (attempt in 0 until 4) {
            try {
                // The square root keeps the aspect ratio. For example, for 3840x2160 (8,294,400
                // pixels) with a budget of 2,073,600, the scale is 0.5, giving 1920x1080.
                val scale = if (budget >= targetPixels) 1.0 else sqrt(budget.toDouble() / targetPixels)
                return try {
                    val scaledWidth = maxOf(1, (sizeW * scale).roundToInt())
                    val scaledHeight = maxOf(1, (sizeH * scale).roundToInt())
                    decodeScaledBitmap(source, init, scaledWidth, scaledHeight, allowHardware)
                } catch (error: OutOfMemoryError) {
                    memoryCache.clear()
                    throw error
                }
            } catch (error: OutOfMemoryError) {
                val current = budget
                // The attempt fails for good after the fourth try or once the budget is at its
                // 16,384-pixel floor, and is reported as an IOException with the memory error as
                // its cause.
                if (attempt == 3 || current <= 64L * 256L) {
                    throw IOException(
                        "Not enough memory to prepare this wallpaper. Close other apps and try again.",
                        error
                    )
                }
                budget = maxOf(current / 4L, 64L * 256L)
            }
        }
        // Never reached, because every loop pass either returns a bitmap or throws.
        throw IllegalStateException("Unreachable")
    }

}
