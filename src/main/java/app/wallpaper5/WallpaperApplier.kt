package app.wallpaper5

import access.DisplayInfo
import access.FoldDisplays
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.util.Size
import android.view.WindowManager
import androidx.exifinterface.media.ExifInterface
import app.wallpaper3.CropCalculator
import app.wallpaper3.FocusCropper
import app.wallpaper3.WallpaperFiles
import app.wallpaper3.await
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.InputStream
import java.lang.reflect.Method
import kotlin.coroutines.coroutineContext
import kotlin.math.roundToInt
import trial.CropPlan

/**
 * Sets wallpapers through WallpaperManager: fetches the original, decodes it with the edit, writes
 * it to the chosen screens (the cover screen of a foldable too), confirms each write and hands the
 * home wallpaper to the companion launcher.
 */
class WallpaperApplier(val context: Context, val client: OkHttpClient) {
    val bridge = WallpaperBridge(context)

    /**
     * Applies [wallpaper] with [edit] to [destination]; [onDispatched] runs once the companion
     * launcher received the new home wallpaper.
     */
    suspend fun applyWallpaper(
        wallpaper: Wallpaper,
        edit: WallpaperEdit,
        destination: WallpaperDestination,
        onDispatched: () -> Unit,
    ): WallpaperApplyResult {
        val result = withContext(Dispatchers.IO) {
            val file = copyToTempFile(this@WallpaperApplier, wallpaper)
            try {
                val subDisplay = getSubDisplayFlag(this@WallpaperApplier)
                val sizes = if (subDisplay != null) getDisplaySizes(this@WallpaperApplier) else emptyList()
                // The smaller of two screens is the cover.
                val displays = if (sizes.size == 2) {
                    if (sizes[0].width * sizes[0].height.toLong() <= sizes[1].width * sizes[1].height.toLong()) FoldDisplays(sizes[0], sizes[1])
                    else FoldDisplays(sizes[1], sizes[0])
                } else null
                // Without a cover-screen flag, screens of several shapes (the platform's multi-crop)
                // get one focus crop that serves them all, and each screen its own cut of it.
                val multiCropMethod = if (subDisplay == null) getMultiCropMethod() else null
                // (A host that can't list its screen states gets the single crop.)
                val multiCrop = multiCropMethod?.let { runCatching { getMultiCropSource(file, edit, getDisplaySizes(this@WallpaperApplier)) }.getOrNull() }
                applyWallpaper(displays, subDisplay, file, wallpaper, edit, destination, multiCropMethod, multiCrop)
            } finally {
                file.delete()
            }
        }
        if (result.bridge.result.kind == DispatchResultKind.Dispatched) onDispatched()
        return result
    }

    /** Renders [wallpaper] with [edit] at screen size, as it would be applied; the download and the decode run on IO. */
    suspend fun renderBitmap(wallpaper: Wallpaper, edit: WallpaperEdit): Bitmap = withContext(Dispatchers.IO) {
        val file = copyToTempFile(this@WallpaperApplier, wallpaper)
        try {
            decodeWithMemoryRetry(file, edit, wallpaper.universal)
        } finally {
            file.delete()
        }
    }

    /** Foldables: the inner screen gets the image cut for its shape, the cover one cut for its own. */
    suspend fun applyImage(
        manager: WallpaperManager,
        file: File,
        wallpaper: Wallpaper,
        edit: WallpaperEdit,
        slot: Int,
        displays: FoldDisplays,
        destination: WallpaperDestination,
    ): WallpaperApplyResult {
        val original = decodeWithMemoryRetry(file, edit.copy(ratio = displays.inner.width / displays.inner.height.toFloat()), wallpaper.universal)
        try {
            val scaled = decodeWithMemoryRetry(file, edit.copy(ratio = displays.cover.width / displays.cover.height.toFloat()), wallpaper.universal)
            try {
                return setWallpaperWithRetry(manager, destination, slot, original, null, false) { m, which ->
                    m.setBitmap(if (which and slot != 0) scaled else original, null, true, which)
                }
            } finally {
                scaled.recycle()
            }
        } finally {
            original.recycle()
        }
    }

    /** Multi-crop: the platform method gets one crop of [decoded] for each screen size. */
    suspend fun applyViaReflection(
        manager: WallpaperManager,
        method: Method,
        decoded: Bitmap,
        original: Bitmap,
        destination: WallpaperDestination,
        crops: Map<Point, Rect>,
    ): WallpaperApplyResult? = setWallpaperWithRetry(manager, destination, null, original, null, false) { m, which ->
        method.invoke(m, decoded, crops, true, which) as Int
    }

    /**
     * Writes [bitmap] to every screen of [request] through [write] (which returns the new wallpaper
     * id), retrying a write that fails or is not confirmed. [slot] is the cover screen's flag on a
     * foldable; [portrait] true writes only the cover, false only the main screen, null both.
     * With [clear] the bitmap is recycled when done. The home wallpaper goes to the companion
     * launcher.
     */
    suspend fun setWallpaperWithRetry(
        manager: WallpaperManager,
        request: WallpaperDestination,
        slot: Int?,
        bitmap: Bitmap,
        portrait: Boolean?,
        clear: Boolean,
        write: (WallpaperManager, Int) -> Int,
    ): WallpaperApplyResult {
        try {
            val flags = when (request) {
                WallpaperDestination.Home -> listOf(WallpaperManager.FLAG_SYSTEM)
                WallpaperDestination.Lock -> listOf(WallpaperManager.FLAG_LOCK)
                WallpaperDestination.Both -> listOf(WallpaperManager.FLAG_SYSTEM, WallpaperManager.FLAG_LOCK)
            }
            val targets = ArrayList<WallpaperWriteTarget>()
            for (flag in flags) {
                val home = flag == WallpaperManager.FLAG_SYSTEM
                if (slot == null) targets.add(WallpaperWriteTarget(flag, home, false, false))
                else {
                    if (portrait != true) targets.add(WallpaperWriteTarget(flag, home, false, true))
                    if (portrait != false) targets.add(WallpaperWriteTarget(flag or slot, home, true, true))
                }
            }
            val installation = WallpaperInstallation(ArrayList())
            var lastError: Exception? = null
            for (target in targets) {
                var id: Int? = null
                var confirmed = false
                for (attempt in 0 until 3) {
                    coroutineContext.ensureActive()
                    try {
                        // A write is confirmed when the screen's wallpaper id changed; the cover
                        // screen's flag is not one getWallpaperId answers for.
                        val before = if (target.cover) 0 else manager.getWallpaperId(target.flag)
                        val written = write(manager, target.flag)
                        id = if (target.cover) written else manager.getWallpaperId(target.flag)
                        confirmed = id > 0 && (target.cover || id != before)
                    } catch (error: CancellationException) {
                        throw error
                    } catch (error: Exception) {
                        lastError = error
                    }
                    if (confirmed) break
                    delay(300L * (attempt + 1))
                }
                installation.writes.add(WallpaperWrite(target, id, confirmed))
            }
            val written = installation.writes.filter { it.confirmed }
            if (written.isEmpty() && lastError != null) throw lastError
            val homeId = written.firstOrNull { it.target.home && !it.target.cover }?.id
            val dispatch = if (homeId != null) bridge.dispatch(bitmap, homeId) else DispatchResult(DispatchResultKind.Unavailable, null)
            val complete = installation.writes.isNotEmpty() && installation.allWritten()
            val message = context.getString(
                if (!complete) R.string.wallpaper_apply_incomplete
                else when (request) {
                    WallpaperDestination.Home -> R.string.wallpaper_applied_home
                    WallpaperDestination.Lock -> R.string.wallpaper_applied_lock
                    WallpaperDestination.Both -> R.string.wallpaper_applied_both
                }
            )
            return WallpaperApplyResult(homeId ?: written.firstOrNull()?.id ?: 0, HomeBridgeDispatch(dispatch), complete, message)
        } finally {
            if (clear) bitmap.recycle()
        }
    }

    /**
     * Decodes [file] through the renderer: cut to the edit's ratio around its focal point and zoom,
     * at most screen size, with its colour and glass steps. [fromCamera] is the renderer's
     * software-rendering hint.
     */
    suspend fun decodeWithMemoryRetry(file: File, edit: WallpaperEdit, fromCamera: Boolean): Bitmap {
        val (width, height) = orientedSize(file) ?: throw IllegalArgumentException("The image could not be read.")
        val crop = CropCalculator.computeCrop(edit.ratio, edit.focalX, edit.focalY, edit.zoom, width, height)
        val cropWidth = (crop.right - crop.left) * width
        val cropHeight = (crop.bottom - crop.top) * height
        val metrics = context.resources.displayMetrics
        val scale = minOf(1f, maxOf(metrics.widthPixels, metrics.heightPixels, 1) / maxOf(cropWidth, cropHeight))
        val renderer = (context.applicationContext as? One4WallApplication)?.wallpaperRenderer ?: WallpaperRenderer(context, client)
        return renderer.loadWallpaperWithRetry(
            file, edit, (cropWidth * scale).roundToInt().coerceAtLeast(1), (cropHeight * scale).roundToInt().coerceAtLeast(1),
            fromCamera, allowHardware = false,
        )
    }

    /** The image's width and height as shown (turned as its EXIF data says); null when unreadable. */
    private fun orientedSize(file: File): Pair<Int, Int>? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        val turned = ExifInterface(file).rotationDegrees % 180 != 0
        return if (turned) bounds.outHeight to bounds.outWidth else bounds.outWidth to bounds.outHeight
    }

    /** The focus crop of [file] for the [screens]' shapes; null when they are of one shape. */
    private fun getMultiCropSource(file: File, edit: WallpaperEdit, screens: List<DisplayInfo>): MultiCropSource? {
        val (width, height) = orientedSize(file) ?: return null
        val focus = FocusCropper.findFocusRegion(width, height, edit.focalX, edit.focalY, edit.zoom, screens) ?: return null
        val cuts = focus.cuts.entries.associate { (screen, cut) ->
            (screen as DisplayInfo).let { Size(it.width, it.height) } to Rect(cut.left, cut.top, cut.right, cut.bottom)
        }
        val crop = focus.crop
        return MultiCropSource(
            CropPlan(cuts),
            ((crop.right - crop.left) * width).roundToInt().coerceAtLeast(1),
            ((crop.bottom - crop.top) * height).roundToInt().coerceAtLeast(1),
        )
    }

    companion object {
        private const val MAX_ORIGINAL_BYTES = 80L * 1024 * 1024

        /** Copies the wallpaper's original (a local uri or a download) into a cache file. */
        @JvmStatic
        suspend fun copyToTempFile(applier: WallpaperApplier, wallpaper: Wallpaper): File {
            val file = File.createTempFile("apply-", ".img", applier.context.cacheDir)
            try {
                val source = wallpaper.getMasterOrSource()
                if (wallpaper.local) {
                    val input = applier.context.contentResolver.openInputStream(Uri.parse(source)) ?: error("The image could not be opened.")
                    input.use { copyLimited(it, file) }
                } else {
                    applier.client.newCall(Request.Builder().url(source).build()).await().use { response ->
                        check(response.isSuccessful) { "The wallpaper could not be downloaded (${response.code})." }
                        val body = response.body ?: error("The download was empty.")
                        check(body.contentLength() <= MAX_ORIGINAL_BYTES) { "The wallpaper is too large." }
                        body.byteStream().use { copyLimited(it, file) }
                    }
                }
                return file
            } catch (error: Throwable) {
                file.delete()
                throw error
            }
        }

        private suspend fun copyLimited(input: InputStream, file: File) {
            file.outputStream().use { output ->
                val buffer = ByteArray(32 * 1024)
                var total = 0L
                while (true) {
                    coroutineContext.ensureActive()
                    val read = input.read(buffer)
                    if (read < 0) break
                    total += read
                    check(total <= MAX_ORIGINAL_BYTES) { "The wallpaper is too large." }
                    output.write(buffer, 0, read)
                }
                check(total > 0) { "The download was empty." }
            }
        }

        @JvmStatic
        suspend fun applyImage(
            applier: WallpaperApplier,
            manager: WallpaperManager,
            file: File,
            wallpaper: Wallpaper,
            edit: WallpaperEdit,
            slot: Int,
            displays: FoldDisplays,
            destination: WallpaperDestination,
        ): WallpaperApplyResult = applier.applyImage(manager, file, wallpaper, edit, slot, displays, destination)

        /** WallpaperManager's setBitmapWithCrops(Bitmap, Map<Point, Rect>, boolean, int), where the platform has multi-crop on. */
        @JvmStatic
        fun getMultiCropMethod(): Method? = runCatching {
            if (WallpaperManager::class.java.getMethod("isMultiCropEnabled").invoke(null) != true) return null
            WallpaperManager::class.java.getMethod("setBitmapWithCrops", Bitmap::class.java, Map::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType)
        }.getOrNull()

        /** The WallpaperManager flag of a foldable's cover screen, where the platform has one. */
        @JvmStatic
        fun getSubDisplayFlag(applier: WallpaperApplier): Int? =
            WallpaperManager::class.java.fields.firstOrNull { it.name.endsWith("WHICH_SUB_DISPLAY") }
                ?.let { runCatching { it.getInt(null) }.getOrNull() }

        /** The largest window of each screen state (two on a foldable). */
        @JvmStatic
        fun getDisplaySizes(applier: WallpaperApplier): List<DisplayInfo> {
            val windows = applier.context.getSystemService(WindowManager::class.java) ?: return emptyList()
            return if (Build.VERSION.SDK_INT >= 34) {
                windows.getPossibleMaximumWindowMetrics(android.view.Display.DEFAULT_DISPLAY)
                    .map { DisplayInfo(it.bounds.width(), it.bounds.height()) }.distinct()
            } else {
                listOf(windows.maximumWindowMetrics.bounds.let { DisplayInfo(it.width(), it.height()) })
            }
        }
    }

    /** Writes the rendered [bitmap] of [wallpaper] as a JPEG into [uri], a file the user picked. */
    fun saveBitmap(wallpaper: Wallpaper?, uri: Uri, bitmap: Bitmap) {
        context.contentResolver.openOutputStream(uri, "wt")?.use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) { "The file could not be saved." } }
            ?: error("The file could not be saved.")
    }

    /** Writes the rendered [bitmap] of [wallpaper] as a JPEG named [fileName] into Downloads. */
    fun saveToDownloadDirectly(wallpaper: Wallpaper?, bitmap: Bitmap, fileName: String) =
        saveBitmap(wallpaper, fileName, bitmap, android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, android.os.Environment.DIRECTORY_DOWNLOADS)

    /** Writes the rendered [bitmap] of [wallpaper] as a JPEG named [fileName] into [folder] of [collection], by default the gallery's Pictures/One4Wall. */
    fun saveBitmap(wallpaper: Wallpaper?, fileName: String, bitmap: Bitmap, collection: Uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, folder: String = "Pictures/One4Wall") {
        val resolver = context.contentResolver
        WallpaperFiles.findMediaStoreUri(resolver, collection, fileName, folder)?.let { return saveBitmap(wallpaper, it, bitmap) }
        val values = android.content.ContentValues().apply {
            put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, fileName)
            put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, folder)
            put(android.provider.MediaStore.MediaColumns.IS_PENDING, 1)
        }
        val item = resolver.insert(collection, values) ?: error("The gallery could not create the file.")
        try {
            saveBitmap(wallpaper, item, bitmap)
            resolver.update(item, android.content.ContentValues().apply { put(android.provider.MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
        } catch (error: Exception) {
            resolver.delete(item, null, null)
            throw error
        }
    }
}
