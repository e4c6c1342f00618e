/*
 * Wraps one object, `value`, together with an integer `tag`. The secondary constructors pick the
 * tag and the kind of object stored, and each method casts `value` to the single type its role
 * needs, so calling a method meant for another role fails with a ClassCastException. The
 * notification helpers read a Bundle, falling back from "gcm.n." keys to "gcm.notification." keys,
 * and build on `getStringParam`. The session methods chain in order: `startSessionIfForeground`
 * and `updateSession` decide whether to call `beginSession`, which clears the new-session flag.
 * `mergeEntries` keeps the state of pressed pointers in its LongKeyMap between calls, and the task
 * listeners release a one-count latch.
 */
package app.wrapper

import adloading.AdRequester
import analytics.EventForwarder
import android.app.ActivityManager
import android.content.res.Resources
import android.os.BaseBundle
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.webkit.WebView
import androidx.lifecycle.s_2
import animation.FloatAnimation
import animation.IndexedAnimations
import animation.SpringFloatAnimation
import animation.ValueVector
import app.wallpaper5.RewardUnlockEvent
import app.wallpaper5.RewardUnlockManager
import app.wallpaper5.UnlockSignal
import boundary.BoundaryCasts
import collection.LongKeyMap
import com.google.android.gms.internal.ads.gy
import com.google.android.gms.internal.ads.la1
import com.google.android.gms.internal.ads.lb_2
import com.google.android.gms.internal.ads.mb_2
import com.google.android.gms.internal.ads.y91
import com.google.android.gms.internal.firebase_auth_api.n_2
import com.google.android.gms.measurement.api.AppMeasurementSdk
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.common.util.concurrent.ListenableFuture
import coordinates.PositionMapper
import diagnostics.Checks
import engine.EngineProvider
import engine.EngineRecipe
import fragments.DialogHostFragment
import fragments.FragmentRegistry
import fragments.LaunchedIntentSender
import geometry.PixelOffset
import geometry.PixelRect
import geometry.ReadingDirection
import helpers.TaggedTransforms
import input.PointerChange
import input.PointerSample
import input.PointerSnapshot
import layout.DepthOrder
import layout.NodeSet
import layout.TreeNode
import measurement.ConsentCodes
import measurement.ConsentStatus
import measurement.FeatureFlags
import measurement.MeasurementService
import measurement.SessionTracker
import org.chromium.support_lib_boundary.ProfileStoreBoundaryInterface
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import placement.EdgeAlignment
import pointer.PointerEventBatch
import popup.PopupPositioner
import result.ResultListener
import result.ResultRecord
import rows.RowSource
import rowviews.RowAdapter
import settings.SettingsData
import settings.SettingsTransform
import shared.TaggedCallbacks
import source.StatusSource
import status.StatusHolder
import webviewsupport.WebViewProviderSource
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.MissingFormatArgumentException
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException

/**
 * Multi-purpose holder: [tag] tells which role [value] plays and which of the
 * implemented callbacks are meant to be used.
 */
@Suppress("UNCHECKED_CAST")
class TaggedHolder(
    val value: Any?,
    val tag: Int,
) : WebViewProviderSource,
    EngineProvider,
    lb_2,
    com.google.android.gms.common.api.internal.k,
    androidx.lifecycle.c0_2,
    ResultListener,
    IndexedAnimations,
    y91,
    PopupPositioner,
    OnSuccessListener<Any?>,
    OnFailureListener,
    OnCanceledListener {

    // Read-only view of the list.
    constructor(list: ArrayList<*>) : this(Collections.unmodifiableList(list), 2)

    /**
     * Rows are wrapped in a RowAdapter rather than stored directly.
     */
    constructor(source: RowSource) : this(RowAdapter(source), 5)

    // Bundle defensive-copy.
    constructor(bundle: Bundle) : this(Bundle(bundle), 18)

    // Registers an event listener on the measurement SDK once created.
    constructor(appMeasurementSdk: AppMeasurementSdk, task: com.google.android.gms.internal.firebase_auth_api.w_2) : this(task, 21) {
        appMeasurementSdk.a(EventForwarder(this, 1))
    }

    /**
     * Only the status is kept; the StatusSource argument is not stored.
     */
    constructor(source: StatusSource, status: StatusHolder) : this(status, 11)

    // Creates the backing store that matches the tag.
    constructor(tag: Int) : this(
        when (tag) {
            // Tag 24 gets a NodeSet ordered by DepthOrder.COMPARATOR, tag 28 a CountDownLatch of
            // one count, and every other tag passed here an empty LongKeyMap.
            24 -> NodeSet(DepthOrder.COMPARATOR)
            28 -> CountDownLatch(1)
            else -> LongKeyMap(null)
        },
        tag,
    )

    // One spring animation per vector component.
    constructor(dampingRatio: Float, stiffness: Float, thresholds: ValueVector) : this(
        Array(thresholds.size()) { index -> SpringFloatAnimation(dampingRatio, stiffness, thresholds.get(index)) },
        19,
    )

    /**
     * Both coordinates travel packed in a Long, x in the high 32 bits and y in the low 32 bits,
     * the same layout as the returned value.
     */
    @Suppress("LongParameterList")
    override fun position(
        li: PixelRect,
        ci: Long,
        lg: ReadingDirection,
        lh: Long,
    ): Long {
        // `value` must be a function that returns a PixelOffset; it is called on every
        // positioning, so the offset reflects its current state. For example, an offset of x 3 and
        // y 4 arrives as (3 shl 32) or 4.
        val sp = ((value as () -> Any?).invoke() as PixelOffset).packedValue
        // Horizontal alignment respects reading direction; with `li.left` 10 and offset x 3, 13 is
        // aligned against the x halves of `lh` and `ci`.
        val hc = EdgeAlignment.align(li.left + (sp shr 32).toInt(), (lh shr 32).toInt(), (ci shr 32).toInt(), lg == ReadingDirection.Ltr)
        // The vertical axis is always aligned as if left-to-right, and the mask keeps a negative y
        // from setting bits in the high half.
        val wc = (EdgeAlignment.align(li.top + (sp and 0xFFFFFFFFL).toInt(), (lh and 0xFFFFFFFFL).toInt(), (ci and 0xFFFFFFFFL).toInt(), true).toLong() and 0xFFFFFFFFL)
        return (hc.toLong() shl 32) or wc
    }

    override fun b(listener: Any?) {
        val callback = listener as UnlockSignal
        val callbackFlag = value as StatusHolder
        val res = callback.done
        val status = callbackFlag.code
        // Only status codes 5 and 3 set the done flag; any other code leaves it as it was, and
        // nothing here sets it back to false.
        if (status == 5 || status == 3) res.set(true)
    }

    override fun supportedFeatures(): Array<out String?>? = (value as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    /**
     * The raw object from the factory is converted to the boundary interface through
     * BoundaryCasts, the same pattern used by getProfileStore and getStatics.
     */
    override fun createWebView(view: WebView?): WebViewProviderBoundaryInterface? =
        BoundaryCasts.castTo(WebViewProviderBoundaryInterface::class.java, (value as WebViewProviderFactoryBoundaryInterface).createWebView(view)) as WebViewProviderBoundaryInterface?

    override fun d(listener: Any?) {
        val listenerState = listener as s_2?
        val fragment = value as DialogHostFragment
        // When a listener state exists and the fragment shows a dialog, the fragment's view
        // becomes the dialog's content; the exception is thrown only when there is no view.
        if (listenerState != null && fragment.showsDialog) {
            val view = fragment.view ?: throw IllegalStateException("Fragment $fragment did not return a View from onCreateView() or this was called before onCreateView().")
            fragment.dialog?.setContentView(view)
        }
    }

    /**
     * Adds a node to the depth-ordered set of tag 24; the attachment check runs before the set is
     * touched.
     */
    fun addNode(item: TreeNode) {
        if (!item.isAttached()) {
            Checks.reportIllegalState("DepthSortedSet.add called on an unattached node")
        }
        (value as NodeSet).add(item)
    }

    /**
     * Accepts "1", or any value that Boolean.parseBoolean reads as true ("true" in any case); a
     * missing key gives false.
     */
    fun getBooleanParam(key: String): Boolean {
        val value = getStringParam(key)
        return "1" == value || java.lang.Boolean.parseBoolean(value)
    }

    override fun onResult(listener: Any?) {
        val activityResult = listener as ResultRecord
        val fragManager = value as FragmentRegistry
        // Results are paired with requests first in, first out, so each result consumes the oldest
        // pending IntentSender request.
        val intentSenderRequest = fragManager.pendingIntentSenders.pollFirst() as LaunchedIntentSender?
        if (intentSenderRequest == null) {
            // With no pending request the result is dropped after a warning.
            Log.w("FragmentManager", "No IntentSenders were started for $this")
            return
        }
        val who = intentSenderRequest.who
        val requestCode = intentSenderRequest.requestCode
        // The request records the fragment's `who` identifier rather than the fragment itself, so
        // the fragment is looked up again here and may no longer exist.
        val fragment = fragManager.store.findByWho(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment $who")
            return
        }
        fragment.onIntentSenderResult(requestCode, activityResult.resultCode, activityResult.data)
    }

    /**
     * Valid indexes are 0 until the size of the vector passed to the spring constructor; anything
     * else throws ArrayIndexOutOfBoundsException.
     */
    override fun get(index: Int): FloatAnimation? = (value as Array<SpringFloatAnimation>)[index]

    /**
     * Builds a new engine from the recipe, passing null to `create`.
     */
    @Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    override fun getInstance(): Any? = (value as EngineRecipe).create(null)

    override fun getProfileStore(): ProfileStoreBoundaryInterface? =
        BoundaryCasts.castTo(ProfileStoreBoundaryInterface::class.java, (value as WebViewProviderFactoryBoundaryInterface).profileStore) as ProfileStoreBoundaryInterface?

    override fun getStatics(): StaticsBoundaryInterface? =
        BoundaryCasts.castTo(StaticsBoundaryInterface::class.java, (value as WebViewProviderFactoryBoundaryInterface).statics) as StaticsBoundaryInterface?

    fun getIntegerParam(key: String): Int? {
        // Null and the empty string both give null without a warning; only text that is not a
        // number is logged.
        val value = getStringParam(key)
        return if (TextUtils.isEmpty(value)) {
            null
        } else {
            try {
                Integer.parseInt(value)
            } catch (e: NumberFormatException) {
                // The key is logged without its "gcm.n." prefix.
                Log.w("NotificationParams", "Couldn't parse value of ${stripNotificationPrefix(key)}($value) into an int")
                null
            }
        }
    }

    override fun i(listener: mb_2?) {
        (value as gy).c(listener)
    }

    /**
     * Returns null for a missing or empty value and for malformed JSON, so callers cannot tell
     * these cases apart.
     */
    fun getJsonArrayParam(key: String): JSONArray? {
        val value = getStringParam(key)
        if (!TextUtils.isEmpty(value)) {
            return try {
                JSONArray(value)
            } catch (e: JSONException) {
                Log.w("NotificationParams", "Malformed JSON for key ${stripNotificationPrefix(key)}: $value, falling back to default")
                null
            }
        }
        return null
    }

    /**
     * A direct value under `key` wins; only when it is missing or empty is the localized form
     * built from "<key>_loc_key" and "<key>_loc_args".
     */
    fun getLocalizedString(resources: Resources, packageName: String, key: String): String? {
        val defaultKey = getStringParam(key)
        if (TextUtils.isEmpty(defaultKey)) {
            val resourceName = getStringParam("${key}_loc_key")
            if (TextUtils.isEmpty(resourceName)) return null
            // getIdentifier returns 0 when no string resource has that name, which is treated as
            // not found.
            val resId = resources.getIdentifier(resourceName, "string", packageName)
            if (resId == 0) {
                Log.w(
                    "NotificationParams",
                    "${stripNotificationPrefix("${key}_loc_key")} resource not found: $key Default value will be used.",
                )
                return null
            }
            val format = getJsonArrayParam("${key}_loc_args")
            // Each array element becomes a format argument via optString, so non-string elements
            // are turned into their text form.
            val formatArgs = format?.let { array -> Array(array.length()) { index -> array.optString(index) } }
            // Without an args array the resource is returned unformatted.
            if (formatArgs == null) {
                return resources.getString(resId)
            }
            return try {
                // A format string that needs more arguments than were supplied throws
                // MissingFormatArgumentException, which turns into null.
                resources.getString(resId, *formatArgs)
            } catch (e: MissingFormatArgumentException) {
                Log.w(
                    "NotificationParams",
                    "Missing format argument for ${stripNotificationPrefix(key)}: ${formatArgs.contentToString()} Default value will be used.",
                    e,
                )
                null
            }
        }
        return defaultKey
    }

    /**
     * For "gcm.n.body" when that key is absent, "gcm.notification.body" is read if present;
     * otherwise the original key is read, which gives null.
     */
    fun getStringParam(key: String): String? {
        val bundle: BaseBundle = value as Bundle
        return if (!bundle.containsKey(key) && key.startsWith("gcm.n.")) {
            val mungedKey = key.replace("gcm.n.", "gcm.notification.")
            bundle.getString(if (bundle.containsKey(mungedKey)) mungedKey else key)
        } else {
            bundle.getString(key)
        }
    }

    /**
     * Keeps only keys that start with "google.c.a." plus "from". It iterates the original's keys
     * while removing from the copy, so the set being iterated is never modified during iteration.
     */
    fun filterBundle(): Bundle =
        (value as Bundle).let { original ->
            val filtered = Bundle(original)
            for (key in original.keySet()) {
                if (!(key.startsWith("google.c.a.")) && key != "from") {
                    filtered.remove(key)
                }
            }
            filtered
        }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        // getInt throws JSONException when "settings_version" is missing or not a number, and the
        // @Throws passes that to the caller.
        val schemaVersion = json.getInt("settings_version")
        val transform: SettingsTransform = when {
            // Only schema version 3 gets TaggedTransforms; every other version is logged as an
            // error and parsed with TaggedCallbacks.
            schemaVersion != 3 -> {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $schemaVersion. Using default settings values.", null)
                TaggedCallbacks(11)
            }
            else -> {
                TaggedTransforms(11)
            }
        }
        return transform.parse(value as TaggedCallbacks, json)
    }

    /**
     * Cancellation, failure and success each count down the same latch, so a waiter on it is
     * released whichever way the task ends.
     */
    override fun onCanceled() {
        (value as CountDownLatch).countDown()
    }

    override fun onFailure(exception: Exception) {
        (value as CountDownLatch).countDown()
    }

    override fun onSuccess(result: Any?) {
        (value as CountDownLatch).countDown()
    }

    /**
     * Builds one PointerChange per sample, pairing the sample with that pointer's previous state,
     * and updates the stored state for the next batch.
     */
    fun mergeEntries(mutations: n_2, existingDocs: PositionMapper?): PointerEventBatch {
        val sourceEntries = value as LongKeyMap
        val entries = mutations.a as List<*>
        val result = LongKeyMap(entries.size)
        val size = entries.size
        for (index in 0 until size) {
            val mutationEntry = entries[index] as PointerSample
            val key = mutationEntry.id
            val base = sourceEntries.lookup(key) as PointerSnapshot?
            val updateTime: Long
            val version: Long
            val statePresent: Boolean

            // A pointer with no stored state reuses its own current time and position as its
            // previous values and counts as not previously down.
            if (base == null) {
                updateTime = mutationEntry.uptime
                version = mutationEntry.position
                statePresent = false
            } else {
                updateTime = base.uptime
                statePresent = base.down
                // Stored positions are in screen space and are converted here, so `existingDocs`
                // must be non-null whenever any pointer has stored state, or `!!` throws.
                version = existingDocs!!.screenToLocal(base.position)
            }

            val entryKey = mutationEntry.id
            // The change is built before the state is updated, so it compares against the previous
            // batch. A repeated id within one batch sees the state left by its earlier sample.
            result.store(
                PointerChange(
                    entryKey,
                    mutationEntry.uptime,
                    mutationEntry.position,
                    mutationEntry.down,
                    mutationEntry.pressure,
                    updateTime,
                    version,
                    statePresent,
                    mutationEntry.type,
                    mutationEntry.historical,
                    mutationEntry.scrollDelta,
                    mutationEntry.originalEventPosition,
                    mutationEntry.buttons,
                    mutationEntry.modifiers,
                ),
                entryKey,
            )

            val down = mutationEntry.down
            // Only pressed pointers keep state; a release deletes it, so the next press starts
            // fresh.
            if (down) {
                sourceEntries.store(PointerSnapshot(mutationEntry.uptime, mutationEntry.positionOnScreen, down), key)
            } else {
                sourceEntries.delete(key)
            }
        }
        return PointerEventBatch(result, mutations)
    }

    fun loadWallpapers(owner: String): List<RewardUnlockEvent> {
        val prefs = (value as RewardUnlockManager).preferences
        // With no saved entry for the owner the result is an empty list; malformed JSON or missing
        // "wallpaper" or "id" fields throw JSONException.
        val json = prefs.getString(owner, null) ?: return emptyList()
        val list = JSONArray(json)
        return (0 until list.length()).map { t ->
            val obj = list.getJSONObject(t)
            val wallpaper = obj.getString("wallpaper")
            val nonce = obj.getString("id")
            val confirmed = obj.optBoolean("confirmed")
            // optString gives "" for an absent key, and that is mapped back to null.
            val rejection = obj.optString("rejection").takeIf { it.isNotEmpty() }
            RewardUnlockEvent(owner, wallpaper, nonce, rejection, confirmed)
        }
    }

    /**
     * Returns whether the node was in the set; the same attachment check as addNode runs first.
     */
    fun removeNode(item: TreeNode): Boolean {
        if (!item.isAttached()) {
            Checks.reportIllegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (value as NodeSet).remove(item)
    }

    fun saveWallpapers(owner: String, pages: ArrayList<RewardUnlockEvent>) {
        val items = pages.map { wallpaper ->
            JSONObject().put("wallpaper", wallpaper.wallpaper).put("id", wallpaper.id).put("confirmed", wallpaper.confirmed).put("rejection", wallpaper.rejection)
        }
        val obj = JSONArray(items)
        // commit writes synchronously and reports failure, which is raised as
        // IllegalStateException instead of being lost.
        if (!(value as RewardUnlockManager).preferences.edit().putString(owner, obj.toString()).commit()) {
            throw IllegalStateException("unlock_storage")
        }
    }

    override fun toString(): String {
        return when (tag) {
            // Only the node-set role prints its contents; every other tag uses the default
            // Object.toString.
            24 -> (value as NodeSet).toString()
            else -> super.toString()
        }
    }

    /**
     * Starts a session only when the current one has expired, and then only if the process is in
     * the foreground.
     */
    fun startSessionIfForeground() {
        val tracker = value as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.host as MeasurementService
        val prefs = service.preferences
        MeasurementService.checkPrefs(prefs)
        if (prefs.isSessionExpired(System.currentTimeMillis())) {
            val currentPrefs = service.preferences
            MeasurementService.checkPrefs(currentPrefs)
            // The new-session flag is set even when the process is in the background, so a later
            // updateSession starts the session.
            currentPrefs.startNewSession.set(true)
            val appProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(appProcessInfo)
            // An importance of 100 is ActivityManager's foreground level.
            if (appProcessInfo.importance == 100) {
                val logger = service.logger
                MeasurementService.checkLogger(logger)
                logger.verbose.log("Detected application was in foreground")
                val currentTimeMillis = System.currentTimeMillis()
                // The elapsed-realtime argument is 0 unless the session-elapsed-realtime feature
                // flag is on.
                val elapsedRealtime = if (service.config.isFeatureEnabled(null, FeatureFlags.sessionElapsedRealtime)) {
                    SystemClock.elapsedRealtime()
                } else {
                    0L
                }
                beginSession(currentTimeMillis, elapsedRealtime)
            }
        }
    }

    /**
     * Records activity at `timestamp` and starts a session if one is pending. `i` is passed
     * unchanged to beginSession.
     */
    fun updateSession(timestamp: Long, i: Long) {
        val tracker = value as SessionTracker
        tracker.checkOnWorkerThread()
        tracker.checkInitialized()
        val service = tracker.host as MeasurementService
        val prefs = service.preferences
        MeasurementService.checkPrefs(prefs)
        // The expiry check runs before lastActiveTime is overwritten, so it is measured against
        // the previous activity.
        if (prefs.isSessionExpired(timestamp)) {
            MeasurementService.checkPrefs(prefs)
            prefs.startNewSession.set(true)
            service.activityTracker().resetCurrent()
        }
        MeasurementService.checkPrefs(prefs)
        prefs.lastActiveTime.set(timestamp)
        // The flag may also have been set earlier by startSessionIfForeground, not only by the
        // expiry just above.
        if (prefs.startNewSession.get()) {
            beginSession(timestamp, i)
        }
    }

    fun beginSession(timestamp: Long, i: Long) {
        val tracker = value as SessionTracker
        tracker.checkOnWorkerThread()
        val service = tracker.host as MeasurementService
        // When the service is disabled nothing is recorded and the new-session flag stays set.
        if (service.isEnabled()) {
            val prefs = service.preferences
            MeasurementService.checkPrefs(prefs)
            prefs.lastActiveTime.set(timestamp)
            val realtime = SystemClock.elapsedRealtime()
            val logger = service.logger
            MeasurementService.checkLogger(logger)
            logger.verbose.logValue(realtime, "Session started, time")
            // The session id is the timestamp in whole seconds; 12,345 ms gives 12.
            val seconds = timestamp / 1000L
            val eventLogger = service.eventLogger
            MeasurementService.checkEventLogger(eventLogger)
            eventLogger.setUserProperty(timestamp, seconds, "auto", "_sid")
            MeasurementService.checkPrefs(prefs)
            prefs.sessionId.set(seconds)
            // Clearing the flag stops updateSession from starting another session until one
            // expires again.
            prefs.startNewSession.set(false)
            val bundle = Bundle()
            bundle.putLong("_sid", seconds)
            MeasurementService.checkEventLogger(eventLogger)
            eventLogger.logEvent(timestamp, i, bundle, "auto", "_s")
            val referrer = prefs.referrer.get()
            // A session-start referrer event is logged only when a referrer is stored.
            if (!TextUtils.isEmpty(referrer)) {
                val referrerBundle = Bundle()
                referrerBundle.putString("_ffr", referrer)
                MeasurementService.checkEventLogger(eventLogger)
                eventLogger.logEvent(timestamp, i, referrerBundle, "auto", "_ssr")
            }
        }
    }

    override fun zza_3(): ListenableFuture<*>? {
        val requester = value as AdRequester
        return try {
            // Requests a "BANNER" ad with the stored config and an empty extras Bundle, and
            // returns its pending future.
            requester.request(requester.adConfig, null, "BANNER", null, null, Bundle()).pending.zzb() as ListenableFuture<*>
        } catch (e: NullPointerException) {
            // A NullPointerException from the request is handed to la1.i, and its return is used
            // as the result.
            la1.i(e)
        }
    }

    companion object {
        @JvmStatic
        fun hasNotificationFlag(bundle: Bundle): Boolean {
            // True when either "gcm.n.e" or "gcm.notification.e" holds exactly "1".
            return "1" == bundle.getString("gcm.n.e") || "1" == bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."))
        }

        @JvmStatic
        fun stripNotificationPrefix(rawKey: String): String = if (rawKey.startsWith("gcm.n.")) rawKey.substring(6) else rawKey

        @JvmStatic
        fun fromSingleChar(value: String): TaggedHolder =
            TaggedHolder(if (TextUtils.isEmpty(value) || value.length > 1) ConsentStatus.UNINITIALIZED else ConsentCodes.fromChar(value[0]), 16)
    }
}
