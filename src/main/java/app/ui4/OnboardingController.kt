/*
 * Runs the onboarding pages as a state machine over one OnboardingState held in a
 * MutableStateFlow. At start it takes one of two paths: a personal arm path on pages 1 to 5, or an
 * experiment and theme path that runs from page 0 up to columnCount(). restoreState must run
 * first. It decides whether onboarding shows at all and rebuilds state from the
 * "one4wall_onboarding" preferences and the experiment store. After that, page actions update the
 * flow, then call saveState and logStep. complete writes the final preferences synchronously,
 * records completion, calls onComplete and hides the flow, while wallpaper loads run in
 * refreshJob, which each refresh and completion cancels.
 */
package app.ui4

import android.content.Context
import android.net.Uri
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.wallpaper3.IconCatalog
import app.wallpaper3.WallSearchUtils
import app.wallpaper3.WallpaperParser2
import app.wallpaper5.ArmType
import core.ExperimentArm
import app.wallpaper5.LookType
import app.wallpaper5.OnboardingEligibility
import app.wallpaper5.OnboardingExperimentRecord
import app.wallpaper5.ProfileSyncResult
import core.StepKind
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import core.WalzRepository
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import org.json.JSONObject
import kotlin.random.Random

/**
 * onComplete receives the saved style set, the theme and the landing tab; complete calls it only
 * after the preference commit has succeeded.
 */
class OnboardingController(
    val app: One4WallApplication,
    private val scope: CoroutineScope,
    private val onComplete: (Set<String>, String?, String?) -> Unit
) {
    /**
     * Every onboarding key in this class lives in this file: restoreState reads it, saveState and
     * complete write it.
     */
    val prefs = app.getSharedPreferences("one4wall_onboarding", Context.MODE_PRIVATE)
    val entitlements = WalzRepository(app)
    /**
     * stateFlow is public and mutable so other code can read or replace the state; state is the
     * read-only view of the same flow.
     */
    val stateFlow = MutableStateFlow(OnboardingState())
    val state = stateFlow.asStateFlow()

    /**
     * Makes restoreState one-shot per controller; later calls return at once, even if the first
     * call returned early.
     */
    private var started = false

    /**
     * Set once in restoreState; it gates personal arm enrollment and becomes the eligibility
     * "fresh" flag on page 0.
     */
    private var newUser = false

    /**
     * Holds only the most recent wallpaper load, so a new refresh or a completion can cancel the
     * one still running.
     */
    private var refreshJob: Job? = null

    /**
     * While true, a new user is not enrolled in a personal arm, and the flag is passed as
     * eligibility deepLink.
     */
    var trialPending = false

    /**
     * Both coroutines live in the caller's scope and start as soon as the controller is built,
     * before restoreState runs.
     */
    init {
        // Re-checks the offer step whenever the access state changes.
        scope.launch {
            // checkOfferEligibility returns early unless the visible page is the offer page, so
            // most emissions do nothing.
            app.billingManager.state.collect { checkOfferEligibility() }
        }
        // A first-result flow that the remote config aborts while it runs finishes as aborted.
        scope.launch { LoadPagesCoroutine(this@OnboardingController, 0)() }
    }

    /**
     * Decides whether onboarding shows and, if it does, which path it takes and which page to
     * resume, then publishes the rebuilt state.
     */
    suspend fun restoreState(existingProfile: ProfileSyncResult, isAdaptiveDevice: Boolean, canPreview: Boolean) {
        if (started) return

        started = true
        val done = prefs.getBoolean("complete", false)
        // A new user has no completion flag, no saved page, no imported or retrying profile, and
        // is not on an adaptive device.
        newUser = !done && !isAdaptiveDevice && !prefs.contains("page") &&
            !existingProfile.imported && !existingProfile.needsRetry
        val imported = existingProfile.imported
        val needsRetry = existingProfile.needsRetry
        val migratedExisting = isAdaptiveDevice && !prefs.contains("page")

        // Any of these marks onboarding complete without showing it; the flow is not updated here.
        if (done || imported || needsRetry || migratedExisting || canPreview) {
            prefs.edit().putBoolean("complete", true).apply()
            return
        }

        // Fetches the config before the remote value below is read, so the enrollment check sees
        // the latest server value.
        app.remoteConfig.fetchConfig()
        val earlyTheme = entitlements.context.getSharedPreferences("one4wall_onboarding", Context.MODE_PRIVATE).getString("theme", null)
        val storedArmString = prefs.getString("personal_arm", null)
        // A missing or unknown stored key gives null, and the arm is then chosen afresh below.
        val storedArm = ArmType.entries.firstOrNull { it.key == storedArmString }
        // A stored arm always wins, so a returning user keeps the same arm whatever the config now
        // says.
        val personalArm = storedArm ?: if (newUser && !trialPending && earlyTheme in listOf(null, "standard")) {
            // Only a value delivered by the remote config server enrolls the user.
            val mode = runCatching {
                val value = FirebaseRemoteConfig.getInstance().getValue("onboarding_personal_android")
                // A default or cached value counts as "off", and so does any exception in reading
                // it.
                if (value.source != FirebaseRemoteConfig.VALUE_SOURCE_REMOTE) "off" else value.asString()
            }.getOrDefault("off")
            val roll = Random.nextInt()
            // mod(2) is never negative for a divisor of 2, so a negative roll such as -3 gives 1
            // and picks GiftFirst.
            when (mode) {
                "preview_first" -> ArmType.PreviewFirst
                "gift_first" -> ArmType.GiftFirst
                "experiment" -> if (roll.mod(2) == 0) ArmType.PreviewFirst else ArmType.GiftFirst
                else -> null
            }
        } else null

        if (personalArm != null) {
            // A resumed arm restores its saved page clamped to 1..5, so a saved 0 becomes 1; a new
            // enrollment starts at 1.
            val page = if (storedArm != null) prefs.getInt("page", 1).coerceIn(1, 5) else 1
            val selected = (prefs.getStringSet("selected", emptySet()) ?: emptySet()).toSet()
            val lookKey = prefs.getString("personal_look", null)
            val look = LookType.entries.firstOrNull { it.key == lookKey } ?: LookType.Original
            // Both is never restored as a surface; an unknown name or Both falls back to Lock.
            val surface = WallpaperDestination.entries.firstOrNull { it.name == prefs.getString("personal_surface", null) && it != WallpaperDestination.Both } ?: WallpaperDestination.Lock
            val dismissed = prefs.getBoolean("personal_offer_dismissed", false)
            val freeOnly = prefs.getBoolean("personal_free_only", false)
            // A stored gift that fails to parse is dropped as null instead of aborting the
            // restore.
            val gift = prefs.getString("gift", null)?.let { runCatching { WallpaperParser2.parseWallpaper(JSONObject(it)) }.getOrNull() }
            val applied = prefs.getBoolean("gift_applied", false)

            stateFlow.value = OnboardingState(
                personalArm = personalArm,
                personalLook = look,
                personalSurface = surface,
                offerDismissed = dismissed,
                freeOnly = freeOnly,
                visible = true,
                page = page,
                selected = selected,
                gift = gift,
                giftApplied = applied,
                trialShownOwner = prefs.getString("trial_shown_owner", null),
                trialDeclinedOwner = prefs.getString("trial_declined_owner", null)
            )
            // Persisting the arm here is what makes the stored-arm branch pick it up on the next
            // restore.
            saveState()
            val analytics = app.analytics()
            val armKey = personalArm.key
            // The arm key is written to analytics preferences even when analytics is off; the user
            // property is set only when it is on, and a failure is ignored.
            analytics.prefs.edit().putString("personal_onboarding_arm", armKey).apply()
            if (analytics.enabled) {
                runCatching { analytics.analytics.setUserProperty("personal_onboarding_arm", armKey) }
            }
            // The enrollment event fires only on first assignment, not on a resumed restore.
            if (storedArm == null) {
                app.analytics().logEvent("personal_onboarding_enrolled", mapOf("arm" to personalArm.key))
            }
            logStep()
            refreshWallpapers()
            return
        }

        // The experiment path: the assigned record, if there is one, supplies theme, page and
        // styles before preferences are used.
        val experiment = app.experimentStore.currentAssignment()
        val firstResult = experiment?.arm == ExperimentArm.FirstResult || prefs.getBoolean("first_result", false)
        // Theme precedence: first-result forces "standard", then the experiment theme, then the
        // stored theme, else "standard".
        val expectedTheme = when {
            firstResult -> "standard"
            experiment != null -> experiment.theme
            earlyTheme != null -> earlyTheme
            else -> "standard"
        }
        // Landing data loads on the IO dispatcher; a null result changes the page count below.
        val loadedLanding = withContext(Dispatchers.IO) { entitlements.loadLanding(expectedTheme) }
        val loadedGift = prefs.getString("gift", null)?.let { runCatching { WallpaperParser2.parseWallpaper(JSONObject(it)) }.getOrNull() }
        val savedPage = experiment?.page ?: prefs.getInt("page", 0)
        // Bounds the resumed page. With a landing and no first-result flow the limit is 4, so a
        // saved page 9 resumes at 4; without a landing it is 7, and first-result uses 5.
        val pageCount = when {
            firstResult -> 5
            loadedLanding == null -> 7
            else -> 4
        }
        val page = savedPage.coerceIn(0, pageCount)
        val selected = experiment?.styles ?: (prefs.getStringSet("selected", emptySet()) ?: emptySet()).toSet()
        val giftSaved = prefs.getBoolean("gift_saved", false)
        val trialShownOwner = prefs.getString("trial_shown_owner", null)
        val trialDeclinedOwner = prefs.getString("trial_declined_owner", null)
        val gift = loadedGift
        // && binds tighter than ||: the gift counts as applied when the stored flag is set or the
        // experiment recorded a result for this same gift id.
        val applied = prefs.getBoolean("gift_applied", false) || experiment != null && experiment.result && experiment.wallpaperId == gift?.id

        stateFlow.value = OnboardingState(
            firstResult = firstResult,
            visible = true,
            theme = expectedTheme,
            landing = loadedLanding,
            page = page,
            selected = selected,
            giftSaved = giftSaved,
            gift = gift,
            giftApplied = applied,
            landingTab = loadedLanding?.optJSONObject("landing")?.optString("tab", "Daily") ?: "Daily",
            trialShownOwner = trialShownOwner,
            trialDeclinedOwner = trialDeclinedOwner
        )

        // A first-result flow never resumes on page 3; it reopens on page 2, where the wallpaper
        // is chosen.
        if (firstResult && stateFlow.value.page == 3) {
            stateFlow.update { it.copy(page = 2) }
        }

        // Persists the page after clamping and the page-3 adjustment, so the stored value matches
        // what is shown.
        prefs.edit().putInt("page", stateFlow.value.page).apply()

        // An already completed record, or a first-result page past the last one, finishes at once
        // instead of showing a page.
        if (experiment?.completed == true || (firstResult && stateFlow.value.page > stateFlow.value.columnCount())) {
            complete()
            return
        }
        logStep()
        refreshWallpapers()
        // The theme is resolved in the background only when none was stored before this restore.
        if (earlyTheme == null) {
            scope.launch { entitlements.resolveTheme() }
        }
    }

    /**
     * Moves forward one step; personalOfferActive marks access as already active, and
     * personalResultAction selects the result-first variant of a step.
     */
    fun advance(personalOfferActive: Boolean, personalResultAction: Boolean) {
        var value = stateFlow.value
        // Ignored while an apply runs or billing is busy, so a page cannot change under either.
        if (value.applying || app.billingManager.state.value.isBusy) return

        if (value.hasPersonalArm()) {
            val currentState = stateFlow.value
            val page = currentState.page
            val loading = currentState.loading

            when (page) {
                1 -> {
                    // Page 1 needs the minimum selection, unless it is a result action while
                    // nothing is loading and no categories are listed.
                    if (!currentState.hasMinimumSelection() && (!personalResultAction || loading || currentState.categories.isNotEmpty())) return
                    // Leaving page 1 clears the gift, its applied flag and the free-only flag, so
                    // page 2 picks from a fresh load.
                    stateFlow.update { it.copy(freeOnly = false, page = 2, gift = null, giftApplied = false, error = null) }
                    refreshWallpapers()
                }
                2 -> {
                    // Page 2 waits until loading ends and a gift has been chosen.
                    if (loading || currentState.gift == null) return
                    stateFlow.update { it.copy(page = 3) }
                }
                3 -> if (personalResultAction) complete() else {
                    showOffer()
                    return
                }
                // The offer page defers to checkOfferEligibility, which chooses page 3 or 5 and
                // saves by itself.
                4 -> {
                    checkOfferEligibility()
                    return
                }
                // Page 5 completes unless the gift was applied while access is inactive and the
                // offer was not dismissed; in that case the offer shows again.
                5 -> if (!currentState.giftApplied || personalOfferActive || currentState.offerDismissed) complete() else {
                    showOffer()
                    return
                }
            }

            // Reached after the page 1 and 2 moves and after completions from pages 3 and 5.
            saveState()
            logStep()
            return
        }

        val hasThemePicker = !value.hasCustomTheme() && value.page == 1
        // The theme picker blocks progress unless the minimum is selected, or it is a result
        // action with nothing loading and fewer than three categories.
        if (hasThemePicker && !value.hasMinimumSelection() && (!personalResultAction || value.loading || value.categories.size >= 3)) return
        if (value.page >= value.columnCount()) {
            complete()
            return
        }

        // Leaving the welcome page assigns the experiment arm, once per store, and records
        // exposure.
        if (value.page == 0) {
            val accessState = app.billingManager.state.value
            val store = app.experimentStore
            val attributionPrefs = entitlements.context.getSharedPreferences("one4wall_onboarding", Context.MODE_PRIVATE)
            val attributionVerified = attributionPrefs.getBoolean("attribution_verified", false)
            val eligibility = OnboardingEligibility(
                fresh = newUser,
                theme = if (attributionVerified) attributionPrefs.getString("theme", null) else null,
                signedIn = accessState.userId != null,
                pro = personalOfferActive,
                deepLink = trialPending,
                measurable = app.analytics().enabled
            )

            val configState = app.remoteConfig.onboarding.value
            val currentTime = System.currentTimeMillis()

            // The lock keeps assignment to one record. The first matching reason wins: with the
            // config remote and enrolled but abort set, the reason is "aborted" and the arm is
            // Fallback.
            synchronized(store) {
                if (store.assignment == null) {
                    val matchedArm = ExperimentArm.entries.firstOrNull { it.key == configState.variant && it != ExperimentArm.Fallback }
                    val reason = when {
                        store.recordInvalid -> "invalid_record"
                        eligibility.route() != null -> eligibility.route()
                        !configState.remote -> "config_unavailable"
                        !configState.enroll -> "disabled"
                        configState.abort -> "aborted"
                        configState.revision != "first_result_1" -> "revision"
                        matchedArm == null -> "variant"
                        else -> null
                    }
                    // A null reason implies matchedArm was found, so the non-null assertion holds.
                    val arm = if (reason == null) matchedArm!! else ExperimentArm.Fallback

                    // The commit time is clamped to at least 0, and the record starts on step
                    // "welcome" at page 0 with no styles.
                    val record = OnboardingExperimentRecord(
                        1, arm, "first_result_1", reason ?: "remote", eligibility.displayTheme,
                        if (currentTime < 0L) 0L else currentTime, null, "welcome", 0, emptySet(),
                        null, false, false, false, false, false
                    )
                    // If storage fails, a Fallback record is kept in memory only, tagged
                    // "storage_failed".
                    if (!store.tryCommit(record)) {
                        store.assignment = record.copy(arm = ExperimentArm.Fallback, source = "storage_failed")
                    }
                    store.assignment!!
                }
            }

            val exposureStore = app.experimentStore
            val exposureTime = System.currentTimeMillis()
            synchronized(exposureStore) {
                val activeRecord = exposureStore.assignment
                // Exposure is stamped once, only for a non-Fallback record that is not completed
                // and whose commit time is not in the future.
                if (activeRecord != null && activeRecord.arm != ExperimentArm.Fallback && !activeRecord.isExposed && !activeRecord.completed && exposureTime >= activeRecord.committedAt) {
                    // On a failed write the record is downgraded to Fallback and saved again; the
                    // exposure event is logged only after a successful stamp.
                    if (!exposureStore.tryCommit(activeRecord.copy(exposedAt = exposureTime))) {
                        val fallbackRecord = activeRecord.copy(arm = ExperimentArm.Fallback, source = "storage_failed")
                        exposureStore.assignment = fallbackRecord
                        exposureStore.tryCommit(fallbackRecord)
                    } else {
                        exposureStore.logEvent("onboarding_exposure", emptyMap<String, Any?>())
                    }
                }
            }

            val resolvedOffer = app.experimentStore.currentAssignment()
            // A first-result assignment switches the flow, clears walls and gift, and reloads;
            // value is re-read so the page math below sees firstResult.
            if (resolvedOffer?.arm == ExperimentArm.FirstResult) {
                stateFlow.update { it.copy(firstResult = true, walls = emptyList(), gift = null, giftApplied = false) }
                value = stateFlow.value
                refreshWallpapers()
            }
        }

        // 4 applies only to a result action on the theme picker outside first-result; for example
        // page 1 with a result action goes to 4, and otherwise page p goes to p + 1.
        var nextPage = 4
        if (value.firstResult || value.hasCustomTheme() || value.page != 1 || !personalResultAction) {
            nextPage = value.page + 1
        }
        // Leaving the theme picker reloads wallpapers, and a result action first clears the chosen
        // styles.
        if (!value.hasCustomTheme() && value.page == 1) {
            if (personalResultAction) {
                stateFlow.update { it.copy(selected = emptySet()) }
            }
            refreshWallpapers()
        }
        // In the first-result flow, page 2 jumps to rowCount(), which goBack mirrors by going from
        // 4 back to 2.
        if (value.firstResult && value.page == 2) {
            nextPage = value.rowCount()
        }
        // Skips the offer step when access is already active.
        val targetPage = if (personalOfferActive && nextPage == value.rowCount()) nextPage + 1 else nextPage

        // Stepping past columnCount() completes instead of showing a page.
        if (targetPage > value.columnCount()) {
            complete()
            return
        }

        stateFlow.update { it.copy(page = targetPage) }
        saveState()
        logStep()
    }

    /**
     * Finishes onboarding; it returns early once hidden, while applying or while billing is busy,
     * so a second call does nothing.
     */
    fun complete() {
        val currentState = stateFlow.value
        if (!currentState.visible || currentState.applying) return
        if (app.billingManager.state.value.isBusy) return

        // Landing forYouTags take priority over the user's own selection when the landing provides
        // them.
        val toSave = currentState.landing?.optJSONObject("landing")?.optJSONArray("forYouTags")?.let(IconCatalog::toStringSet) ?: currentState.selected

        val editor = prefs.edit()
            .putBoolean("complete", true)
            .putStringSet("selected", toSave)
            .putString("landing", currentState.landingTab)
            .putString("trial_shown_owner", currentState.trialShownOwner)
            .putString("trial_declined_owner", currentState.trialDeclinedOwner)

        // The offer is set only once: 6 * 60 * 60 * 1000 = 21,600,000 ms, six hours from the first
        // completion, with a discount of 20.
        if (!prefs.contains("offer_expiry")) {
            editor.putLong("offer_expiry", System.currentTimeMillis() + (6 * 60 * 60 * 1000).toLong()).putInt("offer_discount", 20)
        }

        // commit writes synchronously; a failed write throws before any event, callback or hide.
        if (!editor.commit()) throw IllegalStateException("Check failed.")

        if (currentState.hasPersonalArm()) {
            app.analytics().logEvent("personal_onboarding_completed", mapOf("arm" to currentState.personalArm!!.key, "applied" to currentState.giftApplied.toString()))
        } else {
            val store = app.experimentStore
            // Completion is committed only once under the store lock, and the event is logged only
            // for an exposed record; recorded is true only in that case.
            val recorded = synchronized(store) {
                val currentRecord = store.assignment
                if (currentRecord != null && !currentRecord.completed && store.tryCommit(currentRecord.copy(step = "finish", completed = true))) {
                    if (currentRecord.isExposed) {
                        store.logEvent("onboarding_completed", mapOf("first_result" to (currentRecord.arm == ExperimentArm.FirstResult).toString()))
                    }
                    currentRecord.isExposed
                } else {
                    false
                }
            }
            // The plain event is logged only when no exposed record exists, so an exposed
            // completion is never counted twice.
            if (!recorded) {
                val latestRecord = app.experimentStore.currentAssignment()
                if (latestRecord == null || !latestRecord.isExposed) {
                    app.analytics().logEvent("onboarding_completed", mapOf("variant" to currentState.theme))
                }
            }
        }

        // refreshJob is cancelled so a late wallpaper load cannot update a hidden flow; its loading flag goes with it.
        onComplete(toSave, currentState.theme, currentState.landingTab)
        refreshJob?.cancel()
        stateFlow.update { it.copy(visible = false, loading = false) }
    }

    /** Closes the onboarding from outside its pages (HomeActionCallback kind 15): it completes as its last page does. */
    fun dismiss() = complete()

    /**
     * Steps back one page; ignored while applying or while billing is busy.
     */
    fun goBack() {
        val currentState = stateFlow.value
        if (currentState.applying || app.billingManager.state.value.isBusy) return

        val page = currentState.page
        if (currentState.hasPersonalArm()) {
            // Personal path: page 1 is the floor, the offer and final pages (4 and 5) both return
            // to the preview on 3, and any other page resets to 1.
            val nextPage = when (page) {
                1 -> return
                2 -> 1
                3 -> 2
                4, 5 -> 3
                else -> 1
            }
            stateFlow.update { it.copy(page = nextPage, error = null) }
        } else {
            if (page <= 0) return
            // Page 0 is the floor; a first-result flow on page 4 returns to 2, and otherwise page
            // p returns to p - 1.
            stateFlow.update { it.copy(page = if (it.firstResult && it.page == 4) 2 else it.page - 1) }
        }

        saveState()
        logStep()
    }

    /**
     * Opens the offer page 4 only on the personal path with a chosen gift, and not while applying
     * or while billing is busy.
     */
    fun showOffer() {
        if (!stateFlow.value.hasPersonalArm() || stateFlow.value.applying || app.billingManager.state.value.isBusy || stateFlow.value.gift == null) return
        stateFlow.update { it.copy(page = 4, error = null) }
        saveState()
        logStep()
    }

    /**
     * Applies the gift from the page-4 offer; it requires a visible flow without a custom theme.
     */
    fun openDestination(destination: WallpaperDestination, maxConcurrency: Float, overlapOverride: Boolean) {
        val currentState = stateFlow.value
        val gift = currentState.gift
        if (gift == null || currentState.applying || !currentState.visible || currentState.hasCustomTheme() || currentState.page != 4) return

        // applying blocks advance, goBack, complete and the other apply entry points until the
        // launch updates state.
        stateFlow.update { it.copy(applying = true, error = null) }
        scope.launch {
            // As the personal apply (WallpaperApplyCoroutine): only a complete apply marks the gift applied, which the
            // gift page's label and next press read; a failed one says so and leaves the gift to apply again.
            val applied = try {
                // Cancellation is rethrown; any other exception is treated as a failed apply.
                entitlements.applyWallpaper(gift, destination, maxConcurrency).complete
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
                false
            }
            stateFlow.update { it.copy(applying = false, giftApplied = applied, error = if (applied) null else app.getString(R.string.first_apply_error)) }
            saveState()
        }
    }

    /**
     * Makes wallpaper the gift, but only in first-result or personal flows, never for a live
     * wallpaper, and only if it is in the loaded walls.
     */
    fun selectWallpaper(wallpaper: Wallpaper) {
        val wallpaperId = wallpaper.id
        val currentState = stateFlow.value
        if ((!currentState.firstResult && !currentState.hasPersonalArm()) || currentState.loading || currentState.applying) return
        if (wallpaper.live) return
        if (currentState.walls.none { it.id == wallpaperId }) return
        stateFlow.update {
            it.copy(
                gift = wallpaper,
                giftApplied = it.gift?.id == wallpaperId && it.giftApplied,
                giftSaved = it.gift?.id == wallpaperId && it.giftSaved
            )
        }
        saveState()
    }

    /**
     * Adds or removes the name; on the personal path only page 1 accepts it, and not while
     * applying.
     */
    fun toggleStyle(name: String) {
        val currentState = stateFlow.value
        if (currentState.hasPersonalArm() && (currentState.page != 1 || currentState.applying)) return

        val newSet = currentState.selected.toMutableSet().apply {
            if (contains(name)) remove(name) else add(name)
        }
        stateFlow.update { it.copy(selected = newSet) }
        saveState()
    }

    /**
     * Writes state to preferences and, off the personal path, mirrors it into the experiment
     * record.
     */
    fun saveState() {
        val currentState = stateFlow.value
        val editor = prefs.edit()
            .putBoolean("first_result", currentState.firstResult)
            .putInt("page", currentState.page)
            .putStringSet("selected", currentState.selected)
            .putBoolean("gift_applied", currentState.giftApplied)
            .putBoolean("gift_saved", currentState.giftSaved)
            .putString("trial_shown_owner", currentState.trialShownOwner)
            .putString("trial_declined_owner", currentState.trialDeclinedOwner)
            .putString("gift", currentState.gift?.toJson()?.toString())

        // The personal path saves its own keys and returns, never touching the experiment record.
        if (currentState.hasPersonalArm()) {
            editor.putString("personal_arm", currentState.personalArm!!.key)
                .putString("personal_look", currentState.personalLook.key)
                .putString("personal_surface", currentState.personalSurface.name)
                .putBoolean("personal_offer_dismissed", currentState.offerDismissed)
                .putBoolean("personal_free_only", currentState.freeOnly).apply()
            return
        }

        editor.apply()
        val store = app.experimentStore
        val stepName = stepName(currentState)
        val page = currentState.page
        val styles = currentState.selected
        val giftId = currentState.gift?.id
        val atOffer = page == currentState.rowCount()
        val giftApplied = currentState.giftApplied
        synchronized(store) {
            val currentRecord = store.assignment ?: return
            // The record is left alone once completed, for an unknown step name, or for a page
            // outside 0..9.
            if (currentRecord.completed || stepName !in OnboardingExperimentRecord.VALID_STEPS || page !in 0..9) return
            store.tryCommit(
                currentRecord.copy(
                    step = stepName,
                    page = page,
                    styles = styles.toSet(),
                    wallpaperId = giftId,
                    result = giftApplied,
                    offerShown = currentRecord.offerShown || atOffer
                )
            )
        }
    }

    /**
     * Logs the current step to analytics, in a different shape for each path.
     */
    fun logStep() {
        val currentState = stateFlow.value
        if (currentState.hasPersonalArm()) {
            // The step name is the StepKind whose index equals the page, or an empty string if
            // none matches.
            val step = StepKind.entries.firstOrNull { it.index == currentState.page }?.name ?: ""
            app.analytics().logEvent("personal_onboarding_step", mapOf("arm" to currentState.personalArm!!.key, "step" to step, "wallpaper_id" to (currentState.gift?.id ?: ""), "look" to currentState.personalLook.key))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val params = app.experimentStore.experimentParams() as Map<String, Any?>
        // In the map sum the right side wins, so "step" and "variant" override any same keys in
        // the experiment params.
        app.analytics().logEvent("onboarding_step", params + mapOf("step" to stepName(currentState), "variant" to currentState.theme))
    }

    /**
     * A wallpaper counts as accessible if the current access allows it now or its unlock has been
     * claimed.
     */
    fun isAccessible(wall: Wallpaper): Boolean {
        val access = app.billingManager.state.value.access
        val walzId = wall.resolveAccessId()

        return access.isWallpaperAccessible(System.currentTimeMillis(), walzId, wall.pro) || app.wallpaperUnlocks().isClaimed(wall)
    }

    fun onWallpaperApplied(isWallpaper: Float, wallpaperPath: Uri?) {
        val currentState = stateFlow.value
        val gift = currentState.gift ?: return
        // Applies only on first-result page 2 with a loaded gift that is still in the walls,
        // matched by access id, and not live.
        if (!currentState.firstResult || !currentState.visible || currentState.page != 2 || currentState.loading || currentState.applying) return
        if (currentState.walls.none { it.resolveAccessId() == gift.resolveAccessId() }) return
        if (gift.live) return

        // A pro gift applies only if it is the currently offered unlock.
        if (gift.pro && app.wallpaperUnlocks().getOffered()?.resolveAccessId() != gift.resolveAccessId()) return

        stateFlow.update { it.copy(applying = true, error = null) }
        scope.launch {
            try {
                entitlements.applyWallpaper(gift, wallpaperPath, isWallpaper)
            } catch (error: CancellationException) {
                throw error
            } catch (error: Exception) {
            } finally {
                // applying is cleared whatever the outcome; this apply does not set giftApplied.
                stateFlow.update { it.copy(applying = false) }
            }
        }
    }

    /** The apply of [wallpaper] from [source] ("home", "lock" or "both") counts for the experiment's first apply. */
    fun trackApplyProgress(source: String, wallpaper: Wallpaper) {
        // Only the current time and source reach the store, which decides whether the apply
        // counts.
        app.experimentStore.logApplyIfEligible(System.currentTimeMillis(), source)
    }

    /** Saves the chosen wallpaper, zoomed by [zoom], to [uri] or to Downloads (WelcomeAction's save). */
    fun start(zoom: Float, uri: Uri?) {
        val gift = stateFlow.value.gift ?: return
        // Needs a gift, and is ignored while another apply or save is running.
        if (stateFlow.value.applying) return
        stateFlow.update { it.copy(applying = true, error = null) }
        scope.launch { saveWelcomeWallpaper(gift, zoom, uri) }
    }

    /**
     * Runs only on the visible offer page (rowCount()) while billing is idle, then picks the page
     * after the offer.
     */
    fun checkOfferEligibility() {
        val currentState = stateFlow.value
        val accessState = app.billingManager.state.value
        if (!currentState.visible || currentState.page != currentState.rowCount() || accessState.isBusy) return

        val accessInfo = accessState.access
        val currentOwner = accessInfo.owner

        // An owner who was shown the trial and is now confirmed free is recorded as having
        // declined it.
        if (currentOwner != null && currentState.trialShownOwner == currentOwner && accessInfo.isConfirmedFree) {
            stateFlow.update { it.copy(trialDeclinedOwner = currentOwner) }
        }

        if (currentState.hasPersonalArm()) {
            val gift = currentState.gift
            val giftAccessible = gift != null && isAccessible(gift)
            stateFlow.update {
                // The offer counts as dismissed whenever access is not active at this moment.
                val expired = !accessInfo.isAccessActiveAt(System.currentTimeMillis())
                // A locked gift goes back to its preview (the offer's continue for free), otherwise moves past it.
                val nextPage = if (gift != null) {
                    // Without a gift the flow returns to page 3; a free, accessible or
                    // gift-unlocked wallpaper moves to 5.
                    if (gift.pro && !giftAccessible && !isGiftWallpaper(gift)) 3 else 5
                } else 3
                it.copy(offerDismissed = expired, page = nextPage)
            }
            saveState()
            logStep()
            return
        }

        // On the experiment path, advance receives whether access is active, so an active user
        // skips past the offer.
        advance(accessInfo.isAccessActiveAt(System.currentTimeMillis()), false)
    }

    /**
     * True only in the GiftFirst arm and only when wall matches the offered unlock by access id.
     */
    fun isGiftWallpaper(wall: Wallpaper): Boolean {
        val currentState = stateFlow.value
        if (currentState.personalArm == ArmType.GiftFirst) {
            if (app.wallpaperUnlocks().getOffered()?.resolveAccessId() == wall.resolveAccessId()) return true
        }
        return false
    }

    /**
     * Only on adaptive devices, and only when the current gift is hidden there: it drops hidden
     * walls and keeps the gift itself in state.
     */
    fun filterAvailableWalls() {
        if (!entitlements.isAdaptiveDevice()) return
        val promoWallpaper = stateFlow.value.gift
        if (promoWallpaper != null && !WallSearchUtils.isWallVisible(promoWallpaper, true)) {
            stateFlow.update { state ->
                val filteredWalls = state.walls.filter { WallSearchUtils.isWallVisible(it, true) }
                // A personal flow past page 1 returns to page 2 so another wallpaper can be
                // chosen.
                val newPage = if (state.hasPersonalArm() && state.page > 1) 2 else state.page
                state.copy(walls = filteredWalls, page = newPage)
            }
            saveState()
        }
    }

    /**
     * Starts a fresh wallpaper load after cancelling the previous one, so only the newest result
     * reaches state.
     */
    fun refreshWallpapers() {
        filterAvailableWalls()
        refreshJob?.cancel()
        val currentState = stateFlow.value

        stateFlow.update {
            it.copy(
                walls = if (!it.firstResult && !it.hasPersonalArm()) it.walls else emptyList(),
                loading = true,
                error = null
            )
        }

        refreshJob = scope.launch {
            // The load receives the snapshot taken before walls were cleared and loading was set.
            val walls = entitlements.loadWallpapers(currentState)
            stateFlow.update { it.copy(walls = walls, loading = false) }
        }
    }

    companion object {
        @JvmStatic
        fun stepName(state: OnboardingState): String {
            val page = state.page
            if (state.firstResult) {
                return listOf("welcome", "style", "wallpaper", "preview", "offer", "finish")[page.coerceIn(0, 5)]
            }
            if (state.hasCustomTheme()) {
                return listOf("welcome", "collection", "gift", "offer", "finish")[page.coerceIn(0, 4)]
            }
            return listOf("welcome", "categories", "ai", "collection", "gift", "offer", "notifications", "finish")[page.coerceIn(0, 7)]
        }
    }
}
