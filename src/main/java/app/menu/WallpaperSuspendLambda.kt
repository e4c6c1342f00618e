/*
 * Suspending helpers for the wallpaper menu: priority-gated mutations behind a mutex, image
 * decoding with memory caching, entitlement syncing, on-device subject cut-out, history deletion,
 * wallpaper application, a flow of the animator duration scale, and preview loading. Callers pass
 * in every collaborator and all the state, so helpers share state only through the mutexes, stores
 * and references handed to them. Several helpers pair acquiring something with releasing it in a
 * finally block (a file, an observer, a segmenter), so cancellation still frees it. The cut-out
 * path must finish waiting for its module before it decodes and segments.
 */
package app.menu

import android.content.ContentResolver
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.Settings
import cutout.SubjectCutoutSource
import image.BitmapLoader
import java.io.File
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import model.DisplayPair
import model.ProStatus
import cyvinix.wallpaper.one4wall.One4WallApplication
import preview.PreviewState
import util.CropMath
import util.awaitModuleInstall
import wallpaper.ApplyQueue
import wallpaper.ApplyResult
import wallpaper.CropRegion
import wallpaper.CropSettings
import wallpaper.EntitlementSync
import wallpaper.HistoryEntry
import wallpaper.HistoryStore
import wallpaper.InstallProgressListener
import wallpaper.MlKitInitializer
import wallpaper.PreviewRequest
import wallpaper.SyncListener
import app.wallpaper5.WallpaperApplier
import wallpaper.WallpaperSource
import wallpaper.WallpaperTarget
import wallpaper.applyWallpaperFile
import wallpaper.fetchProStatus
import wallpaper.installSegmenterModule
import wallpaper.requestSegmenterModule
import work.segmentSubject
import work.syncEntitlement

/**
 * Holds no state of its own, so calls are independent unless they share a passed-in mutex, store
 * or reference.
 */
object WallpaperSuspendLambda {

    // A mutation with a lower priority than the running one is refused; otherwise the running one is cancelled
    suspend fun <R> mutate(
        scope: CoroutineScope,
        priority: y.h1_2,
        mutatorMutex: d1.o0_2,
        block: suspend () -> R,
    ): R {
        // The scope must carry a Job, or the !! throws; the Job is kept so that a later winning
        // mutation can cancel this one.
        val mutator = d1.m0_2(priority, scope.coroutineContext[Job]!!)
        val currentMutator = mutatorMutex.a
        // Compare-and-set loop: if another caller swapped the reference between the read and the
        // swap, the read is retried, so each round has exactly one winner.
        while (true) {
            val oldMutator = currentMutator.get() as d1.m0_2?
            if (oldMutator != null && mutator.a < oldMutator.a) {
                throw CancellationException("Current mutation had a higher priority")
            }
            if (currentMutator.compareAndSet(oldMutator, mutator)) {
                // The displaced job is cancelled only after this mutator is installed, so any
                // third caller already compares against the new holder.
                oldMutator?.b?.cancel(null)
                break
            }
        }
        // The lock serialises the bodies, so this block starts only after a cancelled predecessor
        // has finished unwinding and released it.
        return mutatorMutex.b.withLock {
            try {
                block()
            } finally {
                // The slot is cleared only if it still holds this mutator, so a newer mutator that
                // replaced it stays in place.
                currentMutator.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Has the same lock-and-release shape as the overload above, but the claim before the lock is
     * a separate call that takes this mutex and the new mutator.
     */
    suspend fun <R> mutate(
        scope: CoroutineScope,
        priority: y.h1_2,
        mutatorMutex: y.j1_2,
        block: suspend () -> R,
    ): R {
        val mutator = y.i1_2(priority, scope.coroutineContext[Job]!!)
        y.j1_2.a(mutatorMutex, mutator)
        return mutatorMutex.b.withLock {
            try {
                block()
            } finally {
                // The slot is released only if this mutator still holds it.
                mutatorMutex.a.compareAndSet(mutator, null)
            }
        }
    }

    /**
     * Passes the current elements of the three Ref holders, so a value reassigned in a holder
     * before the call is the one used.
     */
    suspend fun decode(
        engine: pa.g,
        fetchResult: Ref.ObjectRef<oa.n_2>,
        components: Ref.ObjectRef<ja.b_2>,
        request: ua.i_2,
        mappedData: Any,
        options: Ref.ObjectRef<ua.m_2>,
        eventListener: ja.c_2,
    ): Any? = pa.g.a(
        engine,
        fetchResult.element,
        components.element,
        request,
        mappedData,
        options.element,
        eventListener,
    )

    suspend fun executeAndCache(
        engine: pa.g,
        request: ua.i_2,
        mappedData: Any,
        options: ua.m_2,
        eventListener: ja.c_2,
        cacheKey: sa.b_2?,
        chain: ch.n0_2?,
    ): ua.o_2 {
        // The result is cast to pa.a_2, which throws ClassCastException for any other type.
        val result = pa.g.b(engine, request, mappedData, options, eventListener) as pa.a_2
        val systemCallbacks = engine.b
        // This block is synchronised, and b is set before registering, so concurrent requests
        // register the callbacks with the loader's context at most once.
        synchronized(systemCallbacks) {
            val imageLoader = systemCallbacks.a.get() as ja.k?
            if (imageLoader != null) {
                if (systemCallbacks.b == null) {
                    systemCallbacks.b = imageLoader.a
                    imageLoader.a.registerComponentCallbacks(systemCallbacks)
                }
            } else {
                systemCallbacks.b()
            }
        }
        val cacheService = engine.d
        // A result is cached only when request.o.b is set, a memory cache exists, a key was given
        // and the result is a BitmapDrawable; in every other case isCached is false and the
        // returned result carries no memory cache key.
        val isCached = if (request.o.b) {
            val memoryCache = (cacheService.b as ja.k).c.value as sa.d_2?
            if (memoryCache != null && cacheKey != null) {
                val bitmap = (result.a as? BitmapDrawable)?.bitmap
                if (bitmap != null) {
                    // The extras stored beside the bitmap record whether it was sampled and, when
                    // there is one, its disk cache key, under coil# keys.
                    val extras = LinkedHashMap<String, Any>()
                    extras["coil#is_sampled"] = result.b
                    val diskCacheKey = result.d
                    if (diskCacheKey != null) {
                        extras["coil#disk_cache_key"] = diskCacheKey
                    }
                    // The entry is stored under a new key built from the given key's two parts,
                    // not under cacheKey itself.
                    memoryCache.a.f(sa.b_2(cacheKey.a, me.m8_2.c(cacheKey.b)), bitmap, me.m8_2.c(extras))
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
        return ua.o_2(
            result.a,
            request,
            result.c,
            if (isCached) cacheKey else null,
            result.d,
            result.b,
            chain != null && chain.b,
        )
    }

    /**
     * Starts one child coroutine per id in the given scope and waits for them all; results keep
     * productIds order, an empty list returns at once, and awaitAll rethrows a child's failure.
     */
    suspend fun syncAll(
        scope: CoroutineScope,
        productIds: ArrayList<String>,
        listener: SyncListener,
        owned: Set<*>,
        source: String,
        purchases: List<*>,
        account: ag.d_2?,
    ): List<Any?> = productIds.map { id ->
        scope.async { syncEntitlement(id, listener, owned, source, purchases, account) }
    }.awaitAll()

    suspend fun syncFromFirestore(
        account: ag.d_2?,
        stateRef: Ref.ObjectRef<*>,
        owned: Set<*>,
        source: String,
        purchases: List<*>,
        listener: SyncListener,
    ) {
        // Reports nothing when there is no account, the uid is null or blank, or account.b.H is
        // false.
        val uid = if (account != null) account.b.f else null
        if (uid == null || uid.isBlank() || account == null || !account.b.H) {
            return
        }
        val confirmed = Ref.BooleanRef()
        // The fetch gets 10 seconds; on timeout status is null, and that null is passed to report
        // unchanged.
        val status = withTimeoutOrNull(10000L) { fetchProStatus(account, stateRef, confirmed) }
        // A Pro status the fetch left unconfirmed is reported as UnclassifiedPro: Pro with
        // confirmed false reports UnclassifiedPro, and Pro with confirmed true stays Pro.
        EntitlementSync.report(
            owned,
            source,
            purchases,
            listener,
            account,
            "firestore",
            if (status == ProStatus.Pro && !confirmed.element) ProStatus.UnclassifiedPro else status,
            null,
        )
    }

    /**
     * Stores the segmentation output in subject and returns it only if it has both opaque and
     * transparent areas; the segmenter is closed on every exit.
     */
    suspend fun cutOutSubject(
        cutoutSource: SubjectCutoutSource,
        uri: Uri,
        subject: Ref.ObjectRef<Bitmap?>,
    ): Bitmap {
        val context = cutoutSource.context
        // Locks on the shared initializer object so the one-time init call runs once per process,
        // even when cut-outs run at the same time.
        synchronized(MlKitInitializer) {
            if (!MlKitInitializer.initialized) {
                ne.kc_2.a(context.applicationContext)
                MlKitInitializer.initialized = true
            }
        }
        val optionsBuilder = com.google.android.gms.internal.measurement.nc_2()
        optionsBuilder.a = true
        val options = ui.c_2(optionsBuilder)
        val factory = qi.f_2.c().a(vi.b_2::class.java) as vi.b_2
        val segmenterClient = factory.a.u(options) as vi.f_2
        val executor = factory.b.a.get() as Executor
        val logger = ne.wf_2.c()
        val segmenter: ui.b_2 = vi.c_2(segmenterClient, executor)
        val event = n.p2_2()
        event.c = ne.eb_2.TYPE_THIN
        val optionsEvent = com.google.android.gms.internal.firebase_auth_api.c_2(23, false)
        optionsEvent.c = options.a()
        optionsEvent.b = ne.fb_2.NO_ERROR
        event.d = ne.be_2(optionsEvent)
        val eventBuilder = ad.a_2(event, 1)
        val eventName = ne.gb_2.ON_DEVICE_SUBJECT_SEGMENTATION_CREATE
        val logKey = logger.c()
        qi.l_2.INSTANCE.execute(bf.j_2(logger, eventBuilder, eventName, logKey))
        val moduleClient = rd.h_2(
            cutoutSource.context,
            null,
            rd.h_2.L,
            com.google.android.gms.common.api.b_2.k,
            com.google.android.gms.common.api.g.c,
        )
        // The listener and awaitModuleInstall, through a getter, use the same AtomicBoolean, so
        // completion seen on another thread is visible here.
        val installed = AtomicBoolean(false)
        val listener = InstallProgressListener(installed)
        try {
            awaitModuleInstall(
                { requestSegmenterModule(moduleClient, segmenter) },
                { installSegmenterModule(moduleClient, segmenter, listener) },
                installed::get,
                90000L,
                2000L,
            )
            // Decoding happens only after awaitModuleInstall returns; if it throws, nothing is
            // decoded and the outer finally still runs.
            val source = cutoutSource.bitmapLoader.decodeScaled(2048, uri)
            try {
                withContext(xn.w1_2.b) { segmentSubject(subject, segmenter, source) }
            } finally {
                // The decoded source is recycled unless segmentSubject stored that same bitmap as
                // the subject, which would otherwise hand back a recycled bitmap.
                if (source !== subject.element) {
                    source.recycle()
                }
            }
            // A cancellation during segmentation throws here, before the result is inspected.
            coroutineContext.ensureActive()
            val result = subject.element
                ?: throw IllegalStateException("No clear subject was found in this photo.")
            // Samples every 16th pixel of every 16th row; a clear subject leaves both opaque and transparent pixels
            val width = result.width
            val row = IntArray(width)
            var hasOpaque = false
            var hasTransparent = false
            // For a 100x40 bitmap, rows 0, 16 and 32 and columns 0 to 96 in steps of 16 are read,
            // giving 21 samples.
            for (y in 0 until result.height step 16) {
                result.getPixels(row, 0, result.width, 0, y, result.width, 1)
                for (x in 0 until width step 16) {
                    // ushr 24 takes the top byte of the ARGB int, giving alpha as 0 to 255;
                    // samples from 50 to 200 count as neither opaque nor transparent.
                    val alpha = row[x] ushr 24
                    hasOpaque = hasOpaque || alpha > 200
                    hasTransparent = hasTransparent || alpha < 50
                }
            }
            // All-opaque or all-transparent samples throw the same error as a missing subject.
            if (!hasOpaque || !hasTransparent) {
                throw IllegalStateException("No clear subject was found in this photo.")
            }
            return result
        } finally {
            // Runs on success, error and cancellation, handing the listener back to moduleClient
            // and closing the segmenter.
            moduleClient.c(xh.c_2.x(listener, InstallProgressListener::class.java.simpleName))
            (segmenter as ti.a_2).close()
        }
    }

    suspend fun deleteHistory(store: HistoryStore, entries: List<HistoryEntry>, key: String) {
        store.mutex.withLock {
            // Only the preference removal runs under the store mutex; the files are deleted after
            // the lock is released.
            store.prefs.edit().remove("history:$key").apply()
        }
        for (entry in entries) {
            // runCatching keeps one failing delete from stopping the others.
            runCatching { File(entry.filePath).delete() }
        }
    }

    suspend fun applyWallpaper(
        applier: WallpaperApplier,
        source: WallpaperSource,
        settings: CropSettings,
        onProgress: () -> Unit,
        target: WallpaperTarget,
    ): ApplyResult {
        // The downloaded file is deleted in the finally, whether applying succeeds, fails or is
        // cancelled.
        val file = WallpaperApplier.downloadImage(applier, source)
        try {
            val display = WallpaperApplier.targetDisplay(applier)
            // setMethod is looked up only when there is no target display, so with a display it
            // stays null.
            val setMethod = if (display == null) WallpaperApplier.setStreamMethod.value else null
            // Sizes are fetched only when a display or a setMethod is present; otherwise the list
            // is empty and displays and crop both end up null.
            val sizes = if (display == null && setMethod == null) {
                emptyList()
            } else {
                WallpaperApplier.displaySizes(applier)
            }
            // Orders the two displays from the smaller to the larger area
            val displays = if (display != null && sizes.size == 2) {
                val first = sizes[0]
                val second = sizes[1]
                // The products are Long so large sizes cannot overflow Int; for 1080x2400
                // (2,592,000) against 1800x2200 (3,960,000) the pair keeps its order.
                if (first.width.toLong() * first.height <= second.width.toLong() * second.height) {
                    DisplayPair(first, second)
                } else {
                    DisplayPair(second, first)
                }
            } else {
                null
            }
            // Reached only on the no-display path with a set method and more than one size, so
            // displays is always null here.
            val crop = if (displays == null && setMethod != null && sizes.size > 1) {
                val (imageWidth, imageHeight) = WallpaperApplier.imageSize(file)
                val cropResult = CropMath.bestCrop(
                    imageWidth,
                    imageHeight,
                    settings.alignX,
                    settings.alignY,
                    settings.scale,
                    sizes,
                )
                if (cropResult != null) {
                    val rect = cropResult.rect
                    // The rect edges are scaled by the image size, so they are fractions of it;
                    // left 0.25 and right 0.75 on a 4000-wide image give 2000, and each size is at
                    // least 1.
                    CropRegion(
                        cropResult,
                        ((rect.right - rect.left) * imageWidth).roundToInt().coerceAtLeast(1),
                        ((rect.bottom - rect.top) * imageHeight).roundToInt().coerceAtLeast(1),
                    )
                } else {
                    null
                }
            } else {
                null
            }
            val result = ApplyQueue.run(onProgress) {
                applyWallpaperFile(applier, displays, display, file, source, settings, target, setMethod, crop)
            }
            if (result.applied) {
                // Usage is recorded only after a successful apply, with the lowercased target
                // name, and runCatching stops a recording failure from changing the returned
                // result.
                runCatching {
                    val application = applier.context.applicationContext as? One4WallApplication
                    if (application != null) {
                        val recorder = application.usageRecorder()
                        if (recorder != null) {
                            recorder.record(System.currentTimeMillis(), target.name.lowercase())
                        }
                    }
                }
            }
            return result
        } finally {
            file.delete()
        }
    }

    suspend fun emitAnimatorScale(
        collector: FlowCollector<Float>,
        resolver: ContentResolver,
        uri: Uri,
        observer: d5.a_2,
        changes: Channel<*>,
        context: Context,
    ) {
        // The observer is registered before the loop and removed in finally, so it goes away when
        // collection ends, including by cancellation.
        resolver.registerContentObserver(uri, false, observer)
        try {
            // Every signal from the observer re-reads the current scale
            for (change in changes) {
                // Falls back to 1 when the setting is absent.
                val scale =
                    Settings.Global.getFloat(context.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
                collector.emit(scale)
            }
        } finally {
            resolver.unregisterContentObserver(observer)
        }
    }

    suspend fun renderPreview(
        scope: CoroutineScope,
        mutex: Mutex,
        state: PreviewState,
        request: PreviewRequest,
    ): Any? = mutex.withLock {
        // Checked after the lock is acquired, so a caller cancelled while waiting leaves before
        // loading; the shared mutex lets only one preview load at a time.
        scope.ensureActive()
        BitmapLoader.loadPreview(state.image, request, 540, 4)
    }
}
