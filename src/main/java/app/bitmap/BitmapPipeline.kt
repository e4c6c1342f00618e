/*
 * Groups unrelated helpers behind two untyped slots, primary and secondary, whose contents depend
 * on which constructor built the instance. Each method casts those slots to the types that one
 * constructor stored, so a method called on an instance from a different constructor fails with a
 * cast or null error. The roles covered are a strong bitmap cache backed by a weak one, token
 * lookups guarded by a private lock object, an exclusive file lock, retrying trigger registration
 * with doubling backoff, decode option adjustment, share and edit intents for rendered wallpapers,
 * and a view-to-window matrix.
 */
package app.bitmap

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import bitmaps.BitmapUtils
import com.google.android.gms.internal.ads.h0_2
import com.google.android.gms.internal.measurement.nc_2
import graphics.MatrixConversions
import graphics.MatrixOps
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import loader.ImageLoaderImpl
import measurement.DelayedTask
import measurement.MeasurementFlags
import measurement.MeasurementHost
import measurement.MeasurementLog
import measurement.PendingTrigger
import measurement.TriggerService
import cyvinix.wallpaper.one4wall.One4WallApplication
import platform.MatrixToWindowCalculator
import platform.MatrixUtils
import registry.TokenRegistry
import render.WallpaperRenderer
import request.CacheMode
import request.DecodeOptions
import request.LoadError
import request.LoadRequest
import request.MissingDataException
import sizing.PixelSize
import sizing.Scale
import sizing.UndefinedDimension
import support.BitmapConfigs
import support.DeviceCallbacks
import support.DeviceQuirks
import support.HardwareBitmapPolicy
import support.LimitedHardwareBitmapPolicy
import support.Requests
import token.WorkToken
import usage.WallpaperUsage
import app.size.Size
import app.wallpaper5.Wallpaper
import wallpaper.WallpaperExporter
import workid.GenerationalWorkId

class BitmapPipeline : StrongBitmapCache, MatrixToWindowCalculator {

    /**
     * Both fields are set only by the constructors; methods cast them to the types their
     * constructor stored, for example TokenRegistry with a lock object, or path with FileChannel.
     */
    @JvmField
    val primary: Any?

    @JvmField
    var secondary: Any? = null

    /**
     * Used by onTriggerRegistrationFailed, which re-queues this trigger on the service.
     */
    constructor(service: TriggerService, trigger: PendingTrigger) {
        primary = trigger
        secondary = service
    }

    /**
     * Used by createShareIntent and buildEditIntent, which need the context to record usage and
     * the exporter to render and write the JPEG.
     */
    constructor(context: Context, exporter: WallpaperExporter) {
        primary = context
        secondary = exporter
    }

    constructor(context: One4WallApplication, renderer: WallpaperRenderer) {
        primary = context
        secondary = renderer
    }

    // Chooses the hardware bitmap policy for the running API level.
    constructor(imageLoader: ImageLoaderImpl, callbacks: DeviceCallbacks) {
        // The callbacks are read later by updateOptionsOnWorkerThread for the online check, and
        // the policy stored in secondary is consulted by options and updateOptionsOnWorkerThread.
        primary = callbacks
        val sdk = Build.VERSION.SDK_INT
        secondary = if (sdk >= 26 && !DeviceQuirks.HARDWARE_BLOCKLISTED) {
            // API 26 and 27 get LimitedHardwareBitmapPolicy and API 28 or later gets nc_2(true);
            // below 26, or on a blocklisted device, nc_2(false) is used instead.
            if (sdk != 26 && sdk != 27) nc_2(true) else LimitedHardwareBitmapPolicy()
        } else {
            nc_2(false)
        }
    }

    constructor(maxSize: Int, weakCache: WeakBitmapCache) {
        primary = weakCache
        // Passes this to the LRU cache; lookup, store, trimMemory and clearMemory all cast
        // secondary back to BitmapLruCache.
        secondary = BitmapLruCache(maxSize, this)
    }

    constructor(registry: TokenRegistry) {
        primary = registry
        // The fresh object serves only as the monitor for contains, get and remove, so registry
        // access through this instance is serialized.
        secondary = Any()
    }

    // Kind 5 keeps a ".lck" path for locking; any other kind keeps the plain path.
    constructor(path: String, kind: Int) {
        // For kind 5, the path "data" becomes "data.lck" and secondary keeps its default of null,
        // which lock() reads as no channel open yet.
        when (kind) {
            5 -> primary = path + ".lck"
            else -> {
                secondary = null
                primary = path
            }
        }
    }

    constructor() {
        primary = AtomicLong()
        secondary = AtomicLong()
    }

    /**
     * These are scratch buffers shared by every transformMatrixToWindow call. Each call overwrites
     * them, and the IntArray receives the x and y from getLocationInWindow.
     */
    constructor(tmpMatrix: FloatArray) {
        primary = tmpMatrix
        secondary = IntArray(2)
    }

    override fun calculateMatrixToWindow(view: View, matrix: FloatArray) {
        // The result is built from a reset matrix, so any earlier contents of the caller's array
        // are discarded.
        MatrixOps.reset(matrix)
        transformMatrixToWindow(view, matrix)
    }

    operator fun contains(id: GenerationalWorkId): Boolean {
        return synchronized(secondary!!) { (primary as TokenRegistry).tokens.containsKey(id) }
    }

    override fun lookup(key: CacheKey): CacheValue? {
        // On a miss this returns null; on a hit it wraps the entry's bitmap and extras in a new
        // CacheValue.
        val entry = (secondary as BitmapLruCache).c(key)
        if (entry != null) {
            return CacheValue(entry.bitmap, entry.extras)
        }
        return null
    }

    // Background and stronger trim levels clear the cache; running-low levels halve it.
    override fun trimMemory(level: Int) {
        // Levels 40 and up clear the cache, and levels 10 to 19 pass half of c, read under g's
        // lock, to h. Other levels, such as 5 or 20 to 39, change nothing.
        if (level >= 40) {
            clearMemory()
            return
        }
        if (10 <= level && level < 20) {
            val cache: h0_2 = secondary as BitmapLruCache
            val size = synchronized(cache.g) { cache.c }
            cache.h(size / 2)
            return
        }
    }

    /**
     * Also the path trimMemory takes for levels of 40 and above.
     */
    override fun clearMemory() {
        (secondary as BitmapLruCache).h(-1)
    }

    /**
     * The bitmap's allocation byte count is compared with b, read under g's lock. For example, a
     * 12 MB bitmap against a limit of 8 MB skips the strong cache, calls e(key) and goes to the
     * weak cache with its size.
     */
    override fun store(key: CacheKey, bitmap: Bitmap, extras: Map<String, Any>) {
        val size = BitmapUtils.allocationByteCount(bitmap)
        val cache: h0_2 = secondary as BitmapLruCache
        val maxSize = synchronized(cache.g) { cache.b }
        if (size <= maxSize) {
            (secondary as BitmapLruCache).d(key, SizedEntry(bitmap, extras, size))
            return
        }
        // Too large for the strong cache: keep it only weakly.
        (secondary as BitmapLruCache).e(key)
        (primary as WeakBitmapCache).set(key, bitmap, extras, size)
    }

    suspend fun loadBitmap(uri: Uri): Bitmap {
        var bitmap: Bitmap? = null
        try {
            // If the block returns but the coroutine is cancelled before withContext resumes, the
            // exception still reaches the catch with bitmap set, so the rendered bitmap is
            // recycled rather than leaked. If render itself throws, bitmap stays null.
            return withContext(Dispatchers.IO) {
                (secondary as WallpaperRenderer).render(uri).also { bitmap = it }
            }
        } catch (e: Throwable) {
            bitmap?.recycle()
            throw e
        }
    }

    @Throws(IOException::class)
    fun lock() {
        val path = primary as String
        // When a channel is already held, the call returns without locking again.
        if ((secondary as FileChannel?) == null) {
            try {
                val file = File(path)
                file.parentFile?.mkdirs()
                // FileOutputStream creates or truncates the file, and channel.lock() blocks until
                // an exclusive lock on the whole file is granted.
                val channel = FileOutputStream(file).channel
                secondary = channel
                channel?.lock()
            } catch (e: Throwable) {
                (secondary as FileChannel?)?.close()
                // Clearing the channel after closing it lets a later call try again from scratch.
                // The failure is rethrown wrapped with the path.
                secondary = null
                throw IllegalStateException("Unable to lock file: '$path'.", e)
            }
        }
    }

    /**
     * This must run on the service's worker thread. It re-queues the trigger and clears the
     * in-progress flag before deciding on a retry. For example, with a limit of 8, retries are
     * scheduled after 1, 2, 4 and 8 seconds; the next value, 16, exceeds the limit, so backoff
     * resets to 1 and no retry is scheduled.
     */
    fun onTriggerRegistrationFailed(throwable: Throwable) {
        val service = secondary as TriggerService
        service.checkOnWorkerThread()
        val host = service.host as MeasurementHost
        service.registrationInProgress = false
        service.pendingTriggers().add(primary as PendingTrigger)
        val maxBackoffSeconds: Int = MeasurementFlags.triggerMaxBackoffSeconds.get(null)
        if (service.backoffSeconds > maxBackoffSeconds) {
            service.backoffSeconds = 1
            val log = host.log
            MeasurementHost.ensureInitialized(log)
            log.warn.logWithTwoArgs(
                MeasurementLog.safeArg(host.idProvider().getAppId()),
                MeasurementLog.safeArg(throwable.toString()),
                "registerTriggerAsync failed. May try later. App ID, throwable"
            )
            return
        }
        val log = host.log
        MeasurementHost.ensureInitialized(log)
        log.warn.logWithThreeArgs(
            "registerTriggerAsync failed. App ID, delay in seconds, throwable",
            MeasurementLog.safeArg(host.idProvider().getAppId()),
            MeasurementLog.safeArg(service.backoffSeconds.toString()),
            MeasurementLog.safeArg(throwable.toString())
        )
        val delaySeconds = service.backoffSeconds
        // The retry task is created once and reused, so each schedule call applies to the same
        // task.
        if (service.retryTask == null) {
            service.retryTask = DelayedTask(service, host, 1)
        }
        // Multiplying by 1000L does the arithmetic in Long, so large second counts do not overflow
        // Int.
        service.retryTask!!.schedule(delaySeconds * 1000L)
        // Exponential backoff for the next attempt.
        val current = service.backoffSeconds
        service.backoffSeconds = current + current
    }

    fun options(request: LoadRequest, size: PixelSize): DecodeOptions {
        var config = request.bitmapConfig
        // The config falls back to ARGB_8888 in two cases. One is when transformations are present
        // and the config is not one they accept. The other is when the config is hardware and
        // either the request forbids hardware or the policy refuses it for this size on the main
        // thread.
        if (request.transformations.isNotEmpty() && config !in BitmapConfigs.VALID_TRANSFORMATION_CONFIGS ||
            BitmapUtils.isHardware(config) &&
            (BitmapUtils.isHardware(config) && !request.allowHardware ||
                !(secondary as HardwareBitmapPolicy).allowHardwareMainThread(size))
        ) {
            config = Bitmap.Config.ARGB_8888
        }
        // Any undefined dimension forces FIT, because a fill scale needs both target dimensions.
        val scale = if (size.width != UndefinedDimension && size.height != UndefinedDimension) {
            request.scale
        } else {
            Scale.FIT
        }
        // RGB_565 is only allowed when requested, with no transformations, and when the config is
        // not ALPHA_8. Color space and disk cache key are left null here.
        val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty() &&
            config != Bitmap.Config.ALPHA_8
        return DecodeOptions(
            request.context,
            config,
            null,
            size,
            scale,
            Requests.allowInexactSize(request),
            allowRgb565,
            request.premultipliedAlpha,
            null,
            request.headers,
            request.tags,
            request.parameters,
            request.memoryCachePolicy,
            request.diskCachePolicy,
            request.networkCachePolicy
        )
    }

    suspend fun createShareIntent(
        wallpaper: Wallpaper,
        resolution: Size
    ): Intent {
        // require throws IllegalArgumentException for live wallpapers, which have no static image
        // to share.
        require(!wallpaper.isLive)
        WallpaperUsage.record(primary as Context, wallpaper)
        val exporter = secondary as WallpaperExporter
        val bitmap = exporter.renderBitmap(wallpaper, resolution)
        val uri = try {
            withContext(Dispatchers.IO) {
                exporter.getUri(wallpaper, bitmap)
            }
        } finally {
            // The bitmap is recycled whether or not getUri succeeds, and only after the exporter
            // has written it.
            bitmap.recycle()
        }
        return Intent(Intent.ACTION_ATTACH_DATA).let {
            it.addCategory(Intent.CATEGORY_DEFAULT)
            it.setDataAndType(uri, "image/jpeg")
            it.putExtra("mimeType", "image/jpeg")
            // The ClipData carries the URI, so the read grant flag still reaches the app picked
            // from the chooser wrapper.
            it.clipData = ClipData.newRawUri("One4Wall wallpaper", uri)
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            Intent.createChooser(it, null)
        }
    }

    /** An edit intent for [wallpaper] rendered with [edit], written as its shared JPEG, which the editor may read. */
    suspend fun buildEditIntent(wallpaper: Wallpaper, edit: app.wallpaper5.WallpaperEdit): Intent {
        // Same render, write and recycle steps as createShareIntent, but without the live check or
        // usage recording.
        val exporter = secondary as WallpaperExporter
        val bitmap = exporter.renderBitmap(wallpaper, edit)
        val uri = try {
            withContext(Dispatchers.IO) { exporter.getUri(wallpaper, bitmap) }
        } finally {
            bitmap.recycle()
        }
        return Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/jpeg").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Uses the same lock object as contains and remove.
     */
    operator fun get(id: GenerationalWorkId): WorkToken? =
        synchronized(secondary!!) { (primary as TokenRegistry).tokenFor(id) }

    fun remove(id: GenerationalWorkId): WorkToken? {
        return synchronized(secondary!!) {
            (primary as TokenRegistry).remove(id)
        }
    }

    /**
     * The recursion reaches the root first, so ancestors are applied before this view. Each
     * non-root view adds its negated scroll, then its left and top. The root uses its window
     * location in place of left and top, and every view's own matrix is added only when it is not
     * the identity.
     */
    fun transformMatrixToWindow(view: View, matrix: FloatArray) {
        val tmpMatrix = primary as FloatArray
        val parent = view.parent
        if (parent is View) {
            transformMatrixToWindow(parent, matrix)
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            MatrixUtils.preTransform(matrix, tmpMatrix)
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, view.left.toFloat(), view.top.toFloat())
            MatrixUtils.preTransform(matrix, tmpMatrix)
        } else {
            // The root view is placed by its location in the window.
            val location = secondary as IntArray
            view.getLocationInWindow(location)
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, -view.scrollX.toFloat(), -view.scrollY.toFloat())
            MatrixUtils.preTransform(matrix, tmpMatrix)
            MatrixOps.reset(tmpMatrix)
            MatrixOps.translate(tmpMatrix, location[0].toFloat(), location[1].toFloat())
            MatrixUtils.preTransform(matrix, tmpMatrix)
        }
        val viewMatrix = view.matrix
        if (!viewMatrix.isIdentity) {
            MatrixConversions.setFrom(viewMatrix, tmpMatrix)
            MatrixUtils.preTransform(matrix, tmpMatrix)
        }
    }

    fun updateOptionsOnWorkerThread(options: DecodeOptions): DecodeOptions {
        var config = options.config
        var networkCachePolicy = options.networkCachePolicy
        var changed = false
        // Hardware configs allowed on the main thread may still be refused here, so the policy is
        // checked again for the worker thread.
        if (BitmapUtils.isHardware(config) && !(secondary as HardwareBitmapPolicy).allowHardwareWorkerThread()) {
            config = Bitmap.Config.ARGB_8888
            changed = true
        }
        if (options.networkCachePolicy.readEnabled) {
            val callbacks = primary as DeviceCallbacks
            // Registering the observer and reading online happen under the callbacks' lock, so the
            // state read matches the registration.
            val online = synchronized(callbacks) {
                callbacks.registerNetworkObserver()
                callbacks.online
            }
            if (!online) {
                networkCachePolicy = CacheMode.DISABLED
                changed = true
            }
        }
        // A copy is built only when something changed; otherwise the same instance is returned,
        // and all other fields are carried over unchanged.
        if (changed) {
            return DecodeOptions(
                options.context,
                config,
                options.colorSpace,
                options.size,
                options.scale,
                options.allowInexactSize,
                options.allowRgb565,
                options.premultipliedAlpha,
                options.diskCacheKey,
                options.headers,
                options.tags,
                options.parameters,
                options.memoryCachePolicy,
                options.diskCachePolicy,
                networkCachePolicy
            )
        }
        return options
    }

    companion object {
        @JvmStatic
        fun errorResult(request: LoadRequest, throwable: Throwable): LoadError {
            // A MissingDataException prefers the fallback drawable and uses the error drawable
            // only when there is no fallback; any other throwable uses the error drawable.
            val drawable = if (throwable is MissingDataException) {
                request.defaults.fallback ?: request.defaults.error
            } else {
                request.defaults.error
            }
            return LoadError(drawable, request, throwable)
        }
    }
}
