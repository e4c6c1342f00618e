/*
 * Dispatches on an integer kind to one of many coroutine bodies, among them showing an
 * interstitial ad, fetching JSON with a cache fallback, clearing a cache store, loading landing
 * config, restoring a catalog section and waiting to fire a reminder. Each constructor fills the
 * holder, input and extra slots, and the matching branch casts them back, so a kind paired with
 * the wrong slot types throws ClassCastException. Some branches build further instances: kind 21
 * launches a kind 0 task, and the default branch runs a kind 26 task for each event. The receiver
 * argument matters only to the branches that read it, as a scope, producer or event item.
 */
package app.wallpaper5

import android.app.Activity
import android.content.Context
import android.os.Build
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.work.ListenableWorker
import app.generation.GenerationService
import app.jobs.ForegroundTask
import app.source.ValueSource
import app.tasks.BackgroundTask
import app.tasks.StateReader
import app.ui4.AppSettings
import app.ui4.CatalogCollector
import app.ui4.CatalogResumeTask
import app.ui4.HomeViewModel
import app.ui4.LandingConfigTask
import app.ui4.LoadMoreCondition
import app.ui4.WallpaperCatalogViewModel
import app.state.ActionTask
import com.google.android.gms.internal.ads.cy0
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.HttpUrl
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker
import org.json.JSONArray
import org.json.JSONObject

/**
 * Suspend block shared by several call sites; [kind] selects the body that runs,
 * while [holder], [input] and [extra] carry the values that body works on.
 */
class CoroutineTask(
    @JvmField var holder: Any?,
    @JvmField var input: Any?,
    @JvmField val extra: Any?,
    @JvmField val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Leaves holder null; the default branch builds its kind 26 task this way, since that kind
     * reads only input and extra.
     */
    constructor(input: Any?, extra: Any?, kind: Int) : this(null, input, extra, kind)

    /**
     * Leaves both holder and input null, for kinds that read only extra.
     */
    constructor(extra: Any?, kind: Int) : this(null, null, extra, kind)

    /**
     * Fixes kind 10, with the deferred in input and the block in extra, so the block's outcome can
     * be moved into the deferred.
     */
    constructor(deferred: CompletableDeferred<*>, block: suspend CoroutineScope.() -> Any?) :
        this(null, deferred, block, 10)

    /**
     * Fixes kind 11, with the block in input and the completer in extra.
     */
    constructor(block: suspend CoroutineScope.() -> Any?, completer: z3.h_2) :
        this(null, block, completer, 11)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?): Any? {
        // Any kind outside 0 to 26, including negative values, falls to the default branch.
        return when (kind) {
            0 -> {
                val ml = this.extra as Activity
                val trial = this.holder as ActionTask
                val ads = this.input as AdManager
                try {
                    // The interstitial is shown only when the ActionTask returns true and the ad
                    // config is enabled; in every other case checkOnly runs instead.
                    if ((trial.invoke() as Boolean) && ads.configHolder.config.value.enabled) {
                        ads.showInterstitial(
                            ml,
                            trial,
                            false
                        )
                    } else {
                        ads.checkOnly(
                            ml
                        )
                    }
                } catch (e: Exception) {
                    // A failure while showing or checking leads to an ad reload instead of
                    // propagating out of the task.
                    ads.reloadAds()
                } finally {
                    // These cleanup steps run on success and on failure alike; the unlock balances
                    // the tryLock taken in kind 21 before this task was launched, and if it were
                    // skipped, every later show attempt would find the lock busy.
                    ads.state.update { it.copy(showing = false) }
                    ads.showLock.unlock(null)
                    ads.resetShowState()
                    ads.afterShow()
                }
                Unit
            }
            1 -> {
                val route = this.extra as String
                val fetchAllWallpapersUseCase =
                    this.holder as WallpaperApi
                val cache = fetchAllWallpapersUseCase.cache
                // The network comes first, and the cache is read only on failure; cancellation is
                // rethrown so that a cancelled load never falls back to a stale cached body.
                val json = try {
                    val url = this.input as HttpUrl
                    val body = fetchAllWallpapersUseCase.fetchJson(url)
                    // Each successful body is stored under slot 0 and the route, so a later failed
                    // fetch for the same route can fall back to it.
                    cache.put(0, route, body)
                    body
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // fall back to the last stored response for this route
                    cache.get(0, route) ?: throw e
                }
                // Every element must be an object, or getJSONObject throws; an empty array gives
                // an empty list.
                JSONArray(json).let { arr ->
                    val list = mutableListOf<JSONObject>()
                    for (i in 0 until arr.length()) {
                        list.add(arr.getJSONObject(i))
                    }
                    list
                }
            }
            2 -> {
                val resetSectionUseCase =
                    this.holder as ActionRepo
                val res2 = this.extra as String
                // Runs BackgroundTask kind 6 on the IO dispatcher with the repository, the input
                // and the string key.
                withContext(Dispatchers.IO, BackgroundTask(resetSectionUseCase, this.input, res2, null, 6))
                Unit
            }
            3 -> {
                val sectionWallpapersUseCase = this.holder as ActionRepo
                val img = this.input as String
                val localId = this.extra as GenerationJob
                // Returns whatever downloadImage yields for the image and the job's local id.
                sectionWallpapersUseCase.downloadImage(img, localId.localId)
            }
            4 -> {
                (this.holder as GenerationService).submit(this.input as String, this.extra as GenerationJob)
                Unit
            }
            5 -> {
                val applyTask = SettingsApplyTask(
                    this.holder as UserRepository,
                    this.input as JSONObject,
                    this.extra as Set<*>,
                    null
                )
                // The settings apply runs under a 4000 ms limit; on timeout the result is null
                // rather than an exception.
                withTimeoutOrNull(4000L, GuardedTask(0, null, applyTask))
            }
            6 -> {
                val store = this.extra as CacheStore
                // Entries and backing storage are cleared together under the mutex, so code that
                // takes the same mutex sees them either both full or both empty.
                store.pending.clear()
                store.mutex.withLock {
                    store.entries.clear()
                    store.storage().clear()
                }
                Unit
            }
            7 -> {
                val worker = this.input as TrialReminderWorker
                val app = worker.applicationContext as One4WallApplication
                // The trial info is loaded on IO before the Main.immediate step, which receives it
                // as an argument.
                val info = withContext(Dispatchers.IO, TrialInfoLoader(app, null, 0))
                withContext(Dispatchers.Main.immediate, ForegroundTask(app, info, this.extra, worker, null, 19))
                Unit
            }
            8 -> {
                val wallpaper = this.input as Wallpaper
                val downloader = this.holder as WallpaperDownloader
                val file: File = downloader.downloadToFile(wallpaper)
                try {
                    downloader.applyFile(file, this.extra as WallpaperTarget, wallpaper.fileName)
                } finally {
                    // The temporary file is deleted whether applyFile succeeds or throws.
                    file.delete()
                }
            }
            9 -> {
                val ref = this.input as kotlin.jvm.internal.Ref.ObjectRef<Any?>
                // The value is written into the shared ref, so the caller reads it after this
                // coroutine returns.
                ref.element = (this.extra as ValueSource).get()
                Unit
            }
            10 -> {
                val scope = receiver as CoroutineScope
                val deferred = this.input as CompletableDeferred<Any?>
                val block = this.extra as suspend CoroutineScope.() -> Any?
                val result = runCatching { block(scope) }
                val error = result.exceptionOrNull()
                if (error == null) {
                    deferred.complete(result.getOrNull())
                } else {
                    deferred.completeExceptionally(error)
                }
                Unit
            }
            11 -> {
                val completer = this.extra as z3.h_2
                val scope = receiver as CoroutineScope
                try {
                    val block = this.input as suspend CoroutineScope.() -> Any?
                    val value = block(scope)
                    completer.a(value)
                } catch (e: CancellationException) {
                    // mark the completer as settled and release its references once the future is cancelled
                    completer.d = true
                    val future = completer.b
                    if (future != null && future.b.cancel(true)) {
                        completer.a = null
                        completer.b = null
                        completer.c = null
                    }
                } catch (e: Throwable) {
                    // Any other failure is handed to the completer, and invoke still returns Unit.
                    completer.b(e)
                }
                Unit
            }
            12 -> {
                (this.holder as c0.i_2).a(this.input as c0.j_2)
                (this.extra as xn.r0_2?)?.a()
                Unit
            }
            13 -> {
                (this.holder as c0.i_2).a(this.input as c0.h_2)
                (this.extra as xn.r0_2?)?.a()
                Unit
            }
            14 -> {
                val scope = receiver as CoroutineScope
                // snapshotFlow emits whenever the value read by StateReader kind 3 changes, and
                // collect suspends until the scope is cancelled.
                snapshotFlow(StateReader(this.input, 3)).collect(ao.z_2(11, this.extra, scope))
                Unit
            }
            15 -> {
                val channel = this.extra as ReceiveChannel<*>
                // consumeEach handles one element at a time and cancels the channel when the loop
                // exits.
                channel.consumeEach {
                    y2.q1_2.b.set(false)
                    // send apply notifications only when the global snapshot has pending changes
                    val hasChanges = synchronized(v1.l_2.c) {
                        val modified = v1.l_2.j.h
                        modified != null && modified.h()
                    }
                    if (hasChanges) {
                        v1.l_2.a()
                    }
                }
                Unit
            }
            16 -> {
                val worker = this.input as ListenableWorker
                val wrapper = this.holder as y9.d0_2
                val context = wrapper.b
                val spec = wrapper.a
                // This step runs only when spec.q is set and the device is below API 31; on API 31
                // and above it goes straight to startWork.
                if (spec.q && Build.VERSION.SDK_INT < 31) {
                    val mainExecutor = wrapper.e.e
                    withContext(
                        mainExecutor.asCoroutineDispatcher(),
                        ForegroundTask(worker, spec, this.extra, context, null, 7)
                    )
                }
                val future = worker.startWork()
                y9.e0_2.a(future, worker)
            }
            17 -> {
                val producer = receiver as h1.n1_2
                // The producer's value is replaced with the result computed on the IO dispatcher.
                producer.value = withContext(Dispatchers.IO, cy0(this.extra as Context, null, 11))
                Unit
            }
            18 -> {
                val viewModel = this.extra as HomeViewModel
                // A failed or null user id ends the task without touching state.
                val userId = runCatching { viewModel.userRepository.fetchUserId() }.getOrNull()
                    ?: return Unit
                val current = viewModel.uiState.value
                // Skips when config is already loaded for this user, when signed out or loading,
                // when work is pending, or when the session reports an error.
                if (userId == current.configUserId || !current.isSignedIn || current.isLoading ||
                    current.pendingCount != 0 || viewModel.accountRepository.session().error() != null
                ) {
                    return Unit
                }
                val landing = withContext(
                    Dispatchers.IO,
                    LandingConfigTask(viewModel, userId, null, 0)
                ) as JSONObject?
                if (viewModel.uiState.value.pendingCount == 0 && viewModel.uiState.value.isSignedIn &&
                    viewModel.accountRepository.session().error() == null
                ) {
                    viewModel.uiState.update { state ->
                        val tab = landing?.optJSONObject("landing")?.optString("tab")?.takeIf { it.isNotEmpty() } ?: "Daily"
                        state.copy(configUserId = userId, landingConfig = landing, selectedTab = tab)
                    }
                    viewModel.applyLanding()
                }
                Unit
            }
            19 -> {
                val gridState = this.input as g0.x_2
                // Example: for the list [A, B, C] with B selected, indexOf gives 1, so the index
                // is 2; a missing selection or an item not in the list gives 0.
                var index = 0
                val selected = (this.holder as AppSettings).selectedCategory
                if (selected != null) {
                    index = (this.extra as List<Any?>).indexOf(selected) + 1
                }
                if (index >= 0 && gridState.h().k.none { it.a == index }) {
                    gridState.f(index)
                }
                Unit
            }
            20 -> {
                // Collection suspends until cancelled, passing each changed LoadMoreCondition
                // value to CatalogCollector kind 2.
                snapshotFlow(LoadMoreCondition(this.holder, this.input, 1))
                    .collect(CatalogCollector(this.extra, 2))
                Unit
            }
            21 -> {
                val viewModel = this.holder as WallpaperCatalogViewModel
                val activity = this.input as Activity
                // Waits 700 ms, then waits for the first availability value matching the
                // predicate, then polls window focus every 250 ms.
                delay(700L)
                viewModel.adManager.availability.first(ao.a1(2, 4, null))
                while (true) {
                    if (activity.hasWindowFocus()) {
                        val ads = viewModel.adManager
                        val condition = ActionTask(20, viewModel, this.extra)
                        ads.configHolder.loader.load()
                        // tryLock keeps shows exclusive; if it fails or canShow is false, no retry
                        // follows, because the branch still waits for cancellation.
                        if (AdManager.canShow(activity) && ads.showLock.tryLock()) {
                            ads.state.update { it.copy(showing = true) }
                            val task = CoroutineTask(condition, ads, activity, 0)
                            // The show is launched in the ad manager's scope, so its lifetime
                            // follows that scope rather than this coroutine.
                            ads.scope.launch { task(this) }
                        }
                        // After one attempt the coroutine only waits, so it ends only through
                        // cancellation.
                        awaitCancellation()
                    }
                    delay(250L)
                }
            }
            22 -> {
                val settings = (this.input as h1.y0_2).value as AppSettings
                // repeatOnLifecycle restarts the block on each RESUMED and cancels it when leaving
                // that state; nothing runs when settings are disabled.
                if (settings.enabled) {
                    (this.holder as d.l_2).a.repeatOnLifecycle(
                        Lifecycle.State.RESUMED,
                        CatalogResumeTask(this.extra, null, 0)
                    )
                }
                Unit
            }
            23 -> {
                val viewModel = this.input as WallpaperCatalogViewModel
                // Any failure, including a result that is not a WallpaperPage, leaves
                // featuredWallpapers unchanged.
                val result = runCatching {
                    val api = viewModel.api
                    withContext(Dispatchers.IO, WallpaperQueryTask(this.extra, api, 0, null)) as WallpaperPage
                }
                if (result.isSuccess) {
                    val page = result.getOrThrow()
                    // Example: 20 items, 15 of them featured and 2 of those hidden, give 13
                    // candidates, of which the first 12 are kept.
                    viewModel.featuredWallpapers.value =
                        page.items.filter { it.isFeatured && !it.isHidden }.take(12)
                }
                Unit
            }
            24 -> restoreSection()
            25 -> {
                val schedule = this.input as ReminderSchedule?
                if (schedule != null) {
                    val callback = this.extra as () -> Any?
                    val remaining = schedule.triggerAt - System.currentTimeMillis()
                    // A trigger time already past gives zero delay and an immediate callback; a
                    // trigger 5000 ms ahead waits 5000 ms; a null schedule does nothing.
                    delay(if (remaining < 0L) 0L else remaining)
                    callback()
                }
                Unit
            }
            26 -> notifyIfMatches(receiver)
            else -> {
                val viewModel = this.holder as WallpaperCatalogViewModel
                val task = CoroutineTask(this.input, this.extra, 26)
                // collectLatest cancels the previous kind 26 handler when a new event arrives.
                viewModel.events.collectLatest { task(it) }
                Unit
            }
        }
    }

    /**
     * Waits 650 ms, then applies the cached snapshot only if it is non-empty and the loader still
     * shows this key.
     */
    private suspend fun restoreSection(): Any? {
        val key = this.extra as String
        val viewModel = this.input as WallpaperCatalogViewModel
        val loader = viewModel.catalogLoader
        val cache = viewModel.sectionCache
        delay(650L)
        val snapshot = cache.read(key)
        if (snapshot.length() == 0 || loader.state.value.sectionKey != key) {
            return Unit
        }
        // The field entries are read before applySnapshot and written back afterwards, only if the
        // loader still shows this key.
        val entries = SectionCache.fields.associateWith { cache.readEntry(key, it).toString() }
        try {
            loader.applySnapshot(snapshot)
            if (loader.state.value.sectionKey == key) {
                cache.write(key, entries)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A non-cancellation failure returns early, leaving restoreJob set and skipping the
            // refresh.
            return Unit
        }
        viewModel.restoreJob = null
        if (cache.read(key).length() > 0) {
            // Sections refresh only when the cache still holds data for this key.
            viewModel.refreshSections()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun notifyIfMatches(item: Any?): Any? {
        // The comparison is by identity, so an equal but distinct event object does not run the
        // callback; the callback is read from the holder's current value at call time.
        if (item === this.input) {
            val callback = (this.extra as h1.y0_2).value as suspend () -> Any?
            callback()
        }
        return Unit
    }
}
