/*
 * Keeps interstitial, app-open and rewarded ads loaded, decides when to show them, and stores
 * frequency counters in SharedPreferences. The constructor restores the counters (counting this
 * launch) and starts initialization. It also records how long the process spends in the
 * background, so maybeShowAppOpenAd can run on each return to the foreground. checkConsentAndReady
 * suspends until consent is settled and ads are initialized; after that, updateRewardedAd and
 * loadAds request ads, and configVersion is raised whenever cached ads are discarded. Every
 * full-screen show first takes adLimiter with tryLock, so only one runs at a time, and it reports
 * its progress through stateFlow.
 */
package app.wallpaper5

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.RemoteException
import android.os.SystemClock
import ads.RewardedPreloadCallback
import com.google.android.gms.internal.ads.mw
import com.google.android.gms.internal.ads.xi_2
import com.google.android.gms.internal.ads.zq
import com.google.android.gms.internal.consent_sdk.a3
import com.google.android.gms.internal.consent_sdk.b0_2
import com.google.android.gms.internal.consent_sdk.c_2
import com.google.android.gms.internal.consent_sdk.d_2
import com.google.android.gms.internal.consent_sdk.f6_2
import com.google.android.gms.internal.consent_sdk.g
import com.google.android.gms.internal.consent_sdk.g0_2
import com.google.android.gms.internal.consent_sdk.j7_2
import com.google.android.gms.internal.consent_sdk.m_2
import com.google.android.gms.internal.consent_sdk.o1_2
import com.google.android.gms.internal.consent_sdk.p_2
import com.google.android.gms.internal.consent_sdk.q_2
import com.google.android.gms.internal.consent_sdk.r_2
import com.google.android.gms.internal.firebase_auth_api.mg_2
import config.AdConfigSource
import java.lang.ref.WeakReference
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import java.time.Instant
import java.time.ZoneId
import java.util.LinkedHashMap
import java.util.Queue
import jobs.ShowInterstitialCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import cyvinix.wallpaper.one4wall.One4WallApplication
import tasks.ActivityCoroutine
import util.isActivityResumed

/**
 * The application context must be a One4WallApplication, or the casts in configSource and
 * getAppComponent throw ClassCastException.
 */
class AdManager(
    val context: Context,
) {
    /**
     * Whether the rewarded preload is running; updateRewardedAd compares it with shouldLoad so
     * that it starts or stops the preload only when that changes.
     */
    var rewardedLoaded = false
    /**
     * elapsedRealtime before which a failed rewarded preload is not retried; set 60 seconds ahead
     * after each failure.
     */
    var nextRewardedLoadAt = 0L
    var interstitialAd: zq? = null
    var appOpenAd: xi_2? = null
    /**
     * Read against elapsedRealtime: loadAds drops an interstitial after 3,300,000 ms (55 minutes),
     * and loadAds and maybeShowAppOpenAd drop an app-open ad after 14,400,000 ms (4 hours).
     */
    var interstitialLoadedAt = 0L
    var appOpenLoadedAt = 0L
    /**
     * Set when a request starts, so loadAds issues no second request for that format while one is
     * pending; cleared when cached ads are discarded.
     */
    var interstitialLoading = false
    var appOpenLoading = false
    /**
     * loadAds only reads these: it makes no request for the format before the stored
     * elapsedRealtime.
     */
    var interstitialRetryAt = 0L
    var appOpenRetryAt = 0L
    /**
     * Handed to every load callback and raised each time cached ads are discarded.
     */
    var configVersion = 0
    /**
     * Ad unit id seen by the last updateRewardedAd; a different id discards both cached ads.
     */
    var lastKey: String? = null
    var wasBackgrounded = false
    var backgroundedAt = 0L
    /**
     * Set on each return to the foreground; maybeShowAppOpenAd reads it and resets it to 0, so one
     * return can show at most one ad.
     */
    var backgroundDuration = 0L
    /**
     * Counted by observeActivity; maybeShowAppOpenAd shows nothing unless both counts are equal.
     */
    var pauseCount = 0L
    var resumeCount = 0L
    /**
     * maybeShowAppOpenAd stays silent for 5 seconds after this elapsedRealtime.
     */
    var lastDismissedAt = 0L
    var initialDelayPassed = false
    /**
     * Becomes true only through the result of AdsInitCoroutine(2) in checkConsentAndReady.
     */
    var consentReady = false

    val configSource: AdConfigSource =
        AdConfigSource((context.applicationContext as One4WallApplication).remoteConfig)
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val adLimiter = Mutex()

    val prefs: SharedPreferences = context.getSharedPreferences("one4wall_ads", Context.MODE_PRIVATE)
    /**
     * launches is the stored value plus one, so this launch is counted; saveState in init writes
     * it back at once.
     */
    var adState = AdFrequency(
        downloads = prefs.getLong("downloads", 0L),
        interstitialAt = prefs.getLong("interstitialAt", 0L),
        openAt = prefs.getLong("openAt", 0L),
        openDay = prefs.getString("openDay", "") ?: "",
        openCount = prefs.getInt("openCount", 0),
        launches = prefs.getLong("launches", 0L) + 1L
    )

    /**
     * Empty until another part of the app sets it; while it is empty, maybeShowAppOpenAd returns
     * early.
     */
    var activityRef = WeakReference<Activity>(null)
    /**
     * The default returns null, which makes canShowAd false and so blocks every load and show
     * until a provider is installed.
     */
    var adUnitIdProvider: () -> String? = { null }
    /**
     * Both checks default to false, so no app-open ad shows before observeActivity installs real
     * checks.
     */
    var foregroundCheck: () -> Boolean = { false }
    var visibleCheck: () -> Boolean = { false }
    val rewardedPreloadCallback = RewardedPreloadCallback(this)
    val consentInfo: a3 = (d_2.n(context).h as j7_2).zzb() as a3

    /**
     * The four flags start false; every change goes through AdsState.copyWith inside update.
     */
    val stateFlow = MutableStateFlow(AdsState(false, false, false, false))
    private val stateView: StateFlow<AdsState> = stateFlow.asStateFlow()

    init {
        // Order matters: the consent flag is published first, the counter that was just
        // incremented is saved next, and only then does initialization start.
        updateConsentState()
        saveState()
        scope.launch { AdsInitCoroutine(0, this@AdManager).run() }
        // The app's time in the background, which maybeShowAppOpenAd reads when it comes back.
        scope.launch {
            // Added from a coroutine on Dispatchers.Main.immediate because lifecycle observers
            // must be added on the main thread; when init already runs there, the observer is
            // added immediately.
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_STOP) {
                    wasBackgrounded = true
                    backgroundedAt = SystemClock.elapsedRealtime()
                } else if (event == Lifecycle.Event.ON_START && wasBackgrounded) {
                    wasBackgrounded = false
                    // Both readings come from elapsedRealtime, so changes to the wall clock while
                    // the app was away do not distort the duration.
                    backgroundDuration = SystemClock.elapsedRealtime() - backgroundedAt
                    maybeShowAppOpenAd(this@AdManager)
                }
            })
        }
    }

    /**
     * Counts [activity]'s pauses and resumes (equal while it is not in front) and tells whether
     * it and the app are visible, as maybeShowAppOpenAd asks.
     */
    fun observeActivity(activity: androidx.activity.ComponentActivity) {
        // Each call replaces both checks, so the most recently observed activity answers them.
        visibleCheck = { activity.window.decorView.isShown }
        foregroundCheck = { ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) }
        activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) pauseCount++
            else if (event == Lifecycle.Event.ON_RESUME) resumeCount++
        })
    }

    fun canShowAd(): Boolean {
        // All four conditions must hold; updateRewardedAd, loadAds, showRewardedAd and
        // maybeShowAppOpenAd all depend on this gate.
        return consentReady && consentInfo.a() && adUnitIdProvider.invoke() != null &&
                configSource.config.value.adsEnabled
    }

    fun getStateView(): StateFlow<AdsState> {
        return stateView
    }

    fun getAppComponent(): j4.AppComponent {
        return (context.applicationContext as One4WallApplication).appComponent
    }

    /** [adState] and [saveState] under the names the app-open ad's callback (DailyStreakCallback) reads them by. */
    var frequency: AdFrequency
        get() = adState
        set(value) { adState = value }

    fun save() = saveState()

    fun saveState() {
        // Writes the same six keys the constructor reads; apply() saves in the background, so
        // adState stays the live copy.
        prefs.edit().putLong("downloads", adState.downloads).putLong("interstitialAt", adState.interstitialAt)
            .putLong("openAt", adState.openAt).putString("openDay", adState.openDay)
            .putInt("openCount", adState.openCount).putLong("launches", adState.launches).apply()
    }

    companion object {
        // Shows a cached app-open ad after returning from background, if the frequency limits allow it.
        @JvmStatic
        fun maybeShowAppOpenAd(manager: AdManager) {
            // The duration is read and cleared before any check, so a return that fails the checks
            // does not leave a stale duration for a later call.
            val duration = manager.backgroundDuration
            manager.backgroundDuration = 0L
            if (duration == 0L || manager.resumeCount != manager.pauseCount || !manager.visibleCheck.invoke() ||
                !manager.foregroundCheck.invoke() || !manager.canShowAd()
            ) return
            val activity = manager.activityRef.get() ?: return
            if (!isActivityActive(activity)) return
            val now = System.currentTimeMillis()
            // Within 5,000 ms of the last app-open dismissal, nothing is shown.
            if (SystemClock.elapsedRealtime() - manager.lastDismissedAt < 5000L) return
            val frequency = manager.adState
            val config = manager.configSource.config.value
            val zone = ZoneId.systemDefault()
            // Example: with backgroundSeconds 30, the app must have been away at least 30,000 ms;
            // with appOpenPreviousOpens 2, the third launch is the first eligible one.
            if (!config.adsEnabled || !config.appOpenAdsEnabled ||
                duration < config.backgroundSeconds * 1000L ||
                frequency.launches <= config.appOpenPreviousOpens
            ) return
            val openAt = frequency.openAt
            // An openAt of 0 skips the cooldown; otherwise, with a cooldown of 600 seconds, an ad
            // shown 500,000 ms ago blocks this one.
            if (openAt != 0L && now - openAt < config.appOpenCooldownSeconds * 1000L) return
            val openDay = frequency.openDay
            // The date string for now, in the device's zone; it is compared with the stored
            // openDay.
            val today = Instant.ofEpochMilli(now).atZone(zone).toLocalDate().toString()
            // The daily cap applies only while the stored day is today, so the first return on a
            // new day is not held back by yesterday's count.
            if (openDay == today && frequency.openCount >= config.appOpenDailyCap) return
            val ad = manager.appOpenAd
            if (ad != null && SystemClock.elapsedRealtime() - manager.appOpenLoadedAt < 14_400_000L) {
                // If another ad holds the lock, the cached ad stays for a later return.
                if (manager.adLimiter.tryLock()) {
                    // Cleared before showing, so the same ad object is never shown twice.
                    manager.appOpenAd = null
                    val show: (Activity) -> Unit = ad::show
                    manager.stateFlow.update { AdsState.copyWith(it, true, false, false, false, 14) }
                    // One flag is shared by the ad's callback and the catch below, so
                    // onAppOpenFinished does its work once however the ad ends.
                    val handled = Ref.BooleanRef()
                    ad.c.a = DailyStreakCallback(manager, true, handled)
                    try {
                        show(activity)
                    } catch (e: Exception) {
                        // A show that throws ends the ad at once, which frees the lock and starts
                        // a new load.
                        onAppOpenFinished(handled, manager)
                    }
                }
            } else {
                // A missing ad or one older than 4 hours is dropped and replaced by a fresh load.
                manager.appOpenAd = null
                manager.loadAds()
            }
        }

        /** Whether the ads of [activity]'s app run without personalisation: consent is not obtained. */
        @JvmStatic
        fun useNonPersonalizedAds(activity: Activity): Boolean = ((d_2.n(activity).h as j7_2).zzb() as a3).b() != 3

        @JvmStatic
        fun isActivityActive(activity: Activity): Boolean {
            // hasWindowFocus is false while a dialog or another window has focus, so no app-open
            // ad is shown over one.
            return !activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus()
        }

        @JvmStatic
        fun parseLongValue(config: LinkedHashMap<String, String>, key: String): Long {
            // Surrounding quotes are stripped before parsing: "\"30\"" gives 30, while "-5", a
            // non-number or a missing key gives 0.
            val value = config[key]?.trim('"')?.toLongOrNull() ?: return 0L
            return if (value >= 0L) value else 0L
        }

        /** [onAppOpenFinished] under the name DailyStreakCallback calls it by. */
        @JvmStatic
        fun onShowFinished(handled: Ref.BooleanRef, manager: AdManager) = onAppOpenFinished(handled, manager)

        // Runs once per shown app-open ad, whichever way it ends.
        @JvmStatic
        fun onAppOpenFinished(handled: Ref.BooleanRef, manager: AdManager) {
            // Later calls return here, so the lock taken in maybeShowAppOpenAd is unlocked once; a
            // second unlock of a Mutex throws IllegalStateException.
            if (handled.element) return
            handled.element = true
            manager.lastDismissedAt = SystemClock.elapsedRealtime()
            manager.stateFlow.update { AdsState.copyWith(it, false, false, false, false, 14) }
            manager.adLimiter.unlock()
            // Starts the next load right away, so another app-open ad can be ready for the next
            // return.
            manager.loadAds()
        }
    }

    fun loadAds() {
        if (!canShowAd()) return

        val config = configSource.config.value
        val now = SystemClock.elapsedRealtime()
        // Example: an interstitial loaded at elapsedRealtime 1,000,000 is dropped from 4,300,000
        // on.
        if (now - interstitialLoadedAt >= 3_300_000L) interstitialAd = null
        if (now - appOpenLoadedAt >= 14_400_000L) appOpenAd = null
        val interstitialEnabled = config.interstitialAdsEnabled
        val appOpenEnabled = config.appOpenAdsEnabled
        // Formats turned off in the config lose their cached ads at once.
        if (!interstitialEnabled) interstitialAd = null
        if (!appOpenEnabled) appOpenAd = null

        // The version and ad unit id are captured now and handed to the callbacks, which receive
        // them with the result.
        val version = configVersion
        val adUnitId = adUnitIdProvider.invoke()

        // A request starts only when the format is on, has no cached ad, has no request pending
        // and is past its retry time.
        if (config.interstitialAdsEnabled && interstitialAd == null && !interstitialLoading && now >= interstitialRetryAt) {
            interstitialLoading = true
            sc.a_2.a(
                context,
                "ca-app-pub-0000000000000000/0000000001",
                fc.f_2(fc.e_2(3)),
                InterstitialLoadCallback(version, this, adUnitId)
            )
        }
        if (appOpenEnabled && appOpenAd == null && !appOpenLoading && now >= appOpenRetryAt) {
            appOpenLoading = true
            xi_2.a(
                context,
                "ca-app-pub-0000000000000000/0000000002",
                fc.f_2(fc.e_2(3)),
                AdLoadCallback2(version, this, adUnitId)
            )
        }
    }

    /**
     * Returns true only when an ad may show over activity now. It waits for the initial delay,
     * checks the activity (resumed if isForeground, otherwise active) and ready, and runs the
     * consent form and ads initialization first if either is still outstanding.
     */
    suspend fun checkConsentAndReady(
        activity: Activity, ready: () -> Boolean, isForeground: Boolean
    ): Boolean {
        waitInitialDelay(activity)
        if ((if (isForeground) !isActivityResumed(activity) else !isActivityActive(activity)) || !ready.invoke()) {
            return false
        }

        // Fast path: once everything is settled, no form is shown and no initialization repeats.
        if (initialDelayPassed && consentInfo.a() && consentReady) {
            stateFlow.update { AdsState.copyWith(it, false, false, false, canShowAd(), 7) }
            // ready is evaluated again, after the state update.
            return ready.invoke()
        }

        // Loads and shows the consent form if one is required, then resumes.
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = ResumeListener(app.wallpaper.compose.CancellableContinuation(continuation as kotlinx.coroutines.CancellableContinuation<Any?>))
            val platform = d_2.n(activity)
            if (((platform.h as j7_2).zzb() as a3).a()) {
                // Resumes at once when consentInfo.a() already holds, so no form is loaded.
                listener.a(null)
            } else {
                (((platform.g as j7_2).zzb() as b0_2).i.get() as Queue<Long>).add(System.currentTimeMillis())
                val formLoader = (platform.e as j7_2).zzb() as q_2
                g0_2.a()
                val showListener = p_2(activity, listener)
                val errorListener = f6_2(listener, 2)
                g0_2.a()
                val form = formLoader.c.get() as r_2?
                if (form == null) {
                    errorListener.b(o1_2(3, "No available form can be built.").a())
                } else {
                    val builder = formLoader.a.zzb() as c_2
                    val component = builder.a
                    val baseFactory = component.b as f6_2
                    val baseProvider = j7_2.a(f6_2(baseFactory, 4))
                    val formFactory = f6_2(form, 8)
                    val presenterHolder = f6_2(7)
                    val contextFactory = component.b as f6_2
                    val firstProvider = component.f as j7_2
                    val secondProvider = component.i as g
                    val thirdProvider = component.c as j7_2
                    val presenterFactory = mc.n_2(
                        contextFactory, baseProvider, firstProvider, secondProvider, presenterHolder, thirdProvider
                    )
                    val presenterProvider = p_2(baseProvider, presenterFactory)
                    val fourthProvider = component.d as j7_2
                    val fifthProvider = component.g as j7_2
                    val formProvider = j7_2.a(
                        ng.c_2(
                            contextFactory, fourthProvider, baseProvider, thirdProvider,
                            formFactory, presenterProvider, fifthProvider
                        )
                    )
                    // The holder has to be empty before the form provider is assigned; otherwise
                    // construction stops with IllegalStateException.
                    if ((presenterHolder.b as j7_2?) != null) {
                        throw IllegalStateException()
                    }
                    presenterHolder.b = formProvider
                    val presenter = presenterHolder.zzb() as m_2
                    presenter.n = true
                    // Both showListener and errorListener wrap the listener that resumes the
                    // coroutine above.
                    presenter.b(showListener, errorListener)
                }
            }
        }

        // Consent is read again after the form, because the user's choice may have changed it.
        updateConsentState()
        if (!consentInfo.a()) return false
        if (!consentReady) {
            // Initialization runs on the IO dispatcher and only until it reports true once; a
            // false result is retried on the next call.
            consentReady = withContext(Dispatchers.IO) { AdsInitCoroutine(2, this@AdManager).run() } as Boolean
        }

        stateFlow.update { AdsState.copyWith(it, false, false, false, canShowAd(), 7) }
        return consentReady && consentInfo.a() && ready.invoke()
    }

    fun updateConsentState() {
        stateFlow.update { AdsState.copyWith(it, false, consentInfo.b() != 3, false, false, 13) }
    }

    /**
     * Reacts to changes in the ad unit id, consent or config: it starts or stops the rewarded
     * preload, and either discards cached ads or loads new ones.
     */
    fun updateRewardedAd() {
        val adUnitId = adUnitIdProvider.invoke()
        if (lastKey != adUnitId) {
            lastKey = adUnitId
            interstitialAd = null
            appOpenAd = null
            interstitialLoading = false
            appOpenLoading = false
            configVersion++
        }

        stateFlow.update { AdsState.copyWith(it, false, false, false, canShowAd(), 7) }

        val ready = consentReady
        val canRequest = consentInfo.a()
        val currentId = adUnitIdProvider.invoke()
        val config = configSource.config.value
        // The same conditions as canShowAd plus rewardedAdsEnabled.
        val shouldLoad = ready && canRequest && currentId != null && config.adsEnabled && config.rewardedAdsEnabled

        if (shouldLoad != rewardedLoaded) {
            if (shouldLoad) {
                // Within 60 seconds of a failed attempt, nothing is started and rewardedLoaded
                // stays false.
                if (SystemClock.elapsedRealtime() >= nextRewardedLoadAt) {
                    rewardedLoaded = runCatching {
                        val builder = mg_2("ca-app-pub-0000000000000000/0000000003")
                        builder.b = 1
                        // Counts as loaded when the preload starts, or else when an existing
                        // preload configuration is found for the rewarded key.
                        if (me.m8_2.a(ad.a_2(builder), rewardedPreloadCallback)) {
                            true
                        } else {
                            val preloader = me.m8_2.d()
                            val configuration = if (preloader != null) {
                                try {
                                    val result = (preloader.a as mc.s0_2).k0((preloader.b as fc.a_2).a, "one4wall_rewarded")
                                    if (result != null) rc.d_2.p(result) else null
                                } catch (e: RemoteException) {
                                    rc.i_2.h("#007 Could not call remote method.", e)
                                    null
                                }
                            } else {
                                null
                            }
                            configuration != null
                        }
                    }.getOrDefault(false)
                    if (!rewardedLoaded) nextRewardedLoadAt = SystemClock.elapsedRealtime() + 60_000
                }
            } else {
                // Stops the preload; a RemoteException is logged, and any other failure is
                // swallowed by runCatching.
                runCatching {
                    val preloader = me.m8_2.d()
                    if (preloader != null) {
                        try {
                            (preloader.a as mc.s0_2).V2((preloader.b as fc.a_2).a, "one4wall_rewarded")
                        } catch (e: RemoteException) {
                            rc.i_2.h("#007 Could not call remote method.", e)
                        }
                    }
                }
                rewardedLoaded = false
            }
        }

        // Without ads, both caches and pending flags are cleared and the version is raised before
        // returning.
        if (!canShowAd()) {
            interstitialAd = null
            appOpenAd = null
            interstitialLoading = false
            appOpenLoading = false
            configVersion++
            return
        }
        loadAds()
    }

    fun maybeShowInterstitial(
        activity: Activity, ready: () -> Boolean, hasReward: () -> Unit
    ) {
        val config = configSource.config.value
        // Gated on rewardedAdsEnabled, not interstitialAdsEnabled.
        if (config.adsEnabled && config.rewardedAdsEnabled) {
            if (ready.invoke()) {
                if (isActivityResumed(activity) && adLimiter.tryLock()) {
                    // A weak reference, so the launched coroutine does not keep a finished
                    // activity alive.
                    val ref = WeakReference(activity)
                    stateFlow.update { AdsState.copyWith(it, true, false, false, false, 10) }
                    // The coroutine launched here takes over the lock acquired by tryLock above.
                    scope.launch(block = ShowInterstitialCoroutine(ref, ready, this, hasReward, null, 1))
                    return
                }
                // Deferred when the activity is not resumed or another ad holds the lock. A deferral,
                // like a false ready() or ads turned off, is no failure and leaves the state unchanged.
            }
        }
    }

    /**
     * Loads a rewarded ad and shows it over [activity]: [onReward] runs when it was watched to its
     * end, [onClosed] when it is over, also when none could be loaded (the state's failed flag).
     */
    fun showRewardedAd(activity: Activity, onClosed: () -> Unit, onReward: () -> Unit) {
        val config = configSource.config.value
        // onClosed runs in every case: at once when nothing can be shown, otherwise in the finally
        // block below.
        if (!canShowAd() || !config.rewardedAdsEnabled || !adLimiter.tryLock()) return onClosed()
        stateFlow.update { AdsState.copyWith(it, true, false, false, false, 10) }
        scope.launch {
            try {
                // AdsInitCoroutine(3) yields the loaded rewarded ad, or null when none could be
                // had.
                val ad = AdsInitCoroutine(3, this@AdManager).run() as mw?
                // a screen rebuilt while the ad loaded (a turn, dark mode) shows it: the ads' newest activity
                val host = activityRef.get()?.takeIf { isActivityResumed(it) } ?: activity
                if (ad == null || !isActivityResumed(host)) {
                    stateFlow.update { AdsState.copyWith(it, false, false, true, false, 11) }
                } else {
                    // Suspends until LifecycleCallbackHandler resumes the continuation.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        @Suppress("UNCHECKED_CAST")
                        ad.fullScreenContentCallback = LifecycleCallbackHandler(
                            this@AdManager,
                            app.wallpaper.compose.CancellableContinuation(continuation as kotlinx.coroutines.CancellableContinuation<Any?>),
                        )
                        ad.show(host) { onReward() }
                    }
                }
            } finally {
                // Runs on success, failure or cancellation, so the state is reset, the lock is
                // freed and onClosed runs once for each accepted call.
                stateFlow.update { AdsState.copyWith(it, false, false, false, false, 14) }
                adLimiter.unlock()
                onClosed()
            }
        }
    }

    suspend fun waitInitialDelay(activity: Activity) {
        if (initialDelayPassed) return
        // A timeout after 30,000 ms yields null, which leaves the flag false so the next call
        // waits again.
        val result = withTimeoutOrNull(30_000L, ActivityCoroutine(this, activity, null, 17))
        initialDelayPassed = result == true
        updateConsentState()
    }
}

