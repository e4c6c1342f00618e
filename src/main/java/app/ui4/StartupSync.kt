/*
 * Runs the view model's startup sequence. It fetches the startup profile on the IO dispatcher,
 * then fills the UI state from stored preferences with ready set to false. Next it imports legacy
 * data (streak progress, ad counters, seen news ids, sale flags), with each import guarded by a
 * one-time flag in its own preferences. It then marks the state ready, hides the splash after the
 * first page or a timeout, and starts the update, news and sale stores, each behind a started flag
 * so that a second run does not start them again. It ends by notifying the view model that startup
 * has finished.
 */
package app.ui4

import androidx.lifecycle.viewModelScope
import app.prefs.AppPreferences
import app.wallpaper5.AccountState
import app.wallpaper3.IconCatalog
import app.wallpaper5.AdFrequency
import app.wallpaper5.AdManager
import app.wallpaper5.StreakProgress as Progress
import app.wallpaper5.UsageParser as ProgressParser
import app.wallpaper5.ProfileSyncResult as StartupState
import common.matchesLegacyAccount
import java.time.Instant
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state of its own; it reads and writes everything through the view model and its
 * repositories.
 */
class StartupSync(
    private val viewModel: WallpaperCatalogViewModel,
) {
    suspend fun run() {
        val savedStateHandle = viewModel.savedStateHandle
        val accountRepository = viewModel.billing
        val preferences = AppPreferences(viewModel.getApplication(), 1)
        val uiState = viewModel._state

        // The profile is loaded off the main thread; legacy is null when no legacy profile exists,
        // and every import below then skips its step.
        val startup = withContext(Dispatchers.IO) { viewModel.fetchStartupState() }
        val legacy = startup.profile

        // Builds the initial listing state in a single atomic update, so collectors never see a
        // half-applied mix of stored and current values.
        uiState.update { current ->
            val account = accountRepository.state.value.access
            val favorites = preferences.favorites
            val prefs = preferences.preferences
            val theme = prefs.getString("theme", "Dark")!!
            val accent = prefs.getString("accent", null)
            val materialYou = prefs.getBoolean("material_you", false)
            // Without stored catalog filters the listing keeps the state's own.
            val filters = if (prefs.contains("catalog_filters")) preferences.catalogFilters else null
            val desktop = filters?.desktop ?: current.desktop
            val sort = filters?.sort ?: current.sort
            val show = filters?.show ?: current.filter
            val universalOnly = filters?.universalOnly ?: current.universalOnly
            val interests = prefs.getStringSet("interests", emptySet())!!.toSet()
            // A prompt restored with the saved state wins over the stored draft.
            val prompt = if (savedStateHandle.contains("prompt")) {
                current.prompt
            } else {
                prefs.getString("draft_prompt", "")!!
            }
            current.copy(
                ready = false,
                access = account,
                migrationPending = startup.needsRetry,
                importedLegacy = startup.imported,
                desktop = desktop,
                sort = sort,
                interests = interests,
                filter = show,
                universalOnly = universalOnly,
                favorites = favorites,
                theme = theme,
                accent = accent,
                materialYou = materialYou,
                prompt = prompt,
            )
        }
        // Collections load after the filters above are in place, so the first query uses the
        // restored sort and filter.
        viewModel.loadCollections()
        accountRepository.onAccountChanged(legacy, startup.needsRetry)
        // Favorites sync runs in the background and does not block the rest of startup.
        viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.syncFavorites() }

        // Merges progress saved by the legacy app into the signed-in account's progress once.
        val progressStore = viewModel.streakRepository
        val progressAccounts = progressStore.accounts
        val progressPrefs = progressStore.prefs
        if (legacy != null) {
            val legacyAccount = legacy.access
            val legacyUserId = legacyAccount.owner
            val userId = progressAccounts.state.value.access.owner
            // Progress is only merged when an account is signed in; with no user id the legacy
            // data stays unmerged.
            if (userId != null) {
                val user = progressAccounts.firebaseAuth.currentUser
                // Without a Firebase user, the ids are compared directly; otherwise the legacy
                // profile is matched against the user's uid, email and verification flag.
                val matches = if (user == null) {
                    userId == legacyUserId
                } else {
                    matchesLegacyAccount(legacy, user.uid, user.email, user.isEmailVerified)
                }
                // The flag is keyed by legacy user id, so each legacy account is merged at most
                // once per install.
                val legacyKey = "legacy:$legacyUserId"
                if (matches && !progressPrefs.getBoolean(legacyKey, false)) {
                    try {
                        val legacyJson = legacy.streakData
                        val legacyProgress = if (legacyJson != null) {
                            ProgressParser.parseUsage(JSONObject(legacyJson))
                        } else {
                            Progress(proExpiryTime = legacyAccount.streakExpiryMs)
                        }
                        val legacyUpdatedAt = legacyProgress.proExpiryTime
                        val stored = progressStore.loadProgress(userId)
                        val storedProgress = stored.progress
                        val storedUpdatedAt = storedProgress.proExpiryTime
                        // A stored record counts as empty when it has no events, no completed date
                        // and a streak of zero.
                        val storedEmpty = stored.events.isEmpty() &&
                            storedProgress.lastCompletedDate == null &&
                            storedProgress.currentStreak == 0
                        // Non-empty stored progress wins over legacy progress, but the expiry
                        // always takes the later of the two. Example: a stored expiry of 1000 and
                        // a legacy expiry of 2000 give 2000. When both are null, latest is 0,
                        // which is stored as null.
                        val merged = if (progressPrefs.contains("progress:$userId") && !storedEmpty) {
                            val latest = maxOf(storedUpdatedAt ?: 0L, legacyUpdatedAt ?: 0L)
                            storedProgress.copy(proExpiryTime = if (latest > 0L) latest else null)
                        } else {
                            val latest = maxOf(storedUpdatedAt ?: 0L, legacyUpdatedAt ?: 0L)
                            legacyProgress.copy(proExpiryTime = if (latest > 0L) latest else null)
                        }
                        val updated = stored.copy(progress = merged)
                        // commit is synchronous and atomic; check throws on failure, which skips
                        // saveProgress and lands in the catch with the legacy flag still unset, so
                        // a later start tries the merge again.
                        check(
                            progressPrefs.edit()
                                .putString("progress:$userId", updated.toJson().toString())
                                .putBoolean(legacyKey, true)
                                .commit()
                        )
                        progressStore.saveProgress(userId, updated, false)
                    } catch (e: Exception) {
                        // A parse or storage failure marks the streak state as failed instead of
                        // stopping startup.
                        progressStore.streakState.value = progressStore.streakState.value.toFailed()
                    }
                }
            }
        }

        // Carries the ad counters of the legacy app over once.
        val adCounters = viewModel.adManager
        val adPrefs = adCounters.prefs
        if (legacy != null && !adPrefs.getBoolean("legacy_imported", false)) {
            val storage = legacy.storage
            val dailyRaw = storage["@one4wall_app_open_daily_count"]
            // Malformed JSON is treated the same as a missing daily record.
            val daily = if (dailyRaw != null) runCatching { JSONObject(dailyRaw) }.getOrNull() else null
            // The date string for today in the device's time zone, in ISO form, compared against
            // the legacy daily record.
            val today = Instant.ofEpochMilli(System.currentTimeMillis())
                .atZone(ZoneId.systemDefault())
                .toLocalDate()
                .toString()
            // Each counter keeps the larger of the current and legacy values, so importing never
            // lowers a count or moves a timestamp back.
            val freeDownloads = maxOf(
                adCounters.adState.downloads,
                AdManager.parseLongValue(storage, "@one4wall_free_download_count"),
            )
            val interstitialShownAt = maxOf(
                adCounters.adState.interstitialAt,
                AdManager.parseLongValue(storage, "@one4wall_interstitial_last_shown_at"),
            )
            val appOpenShownAt = maxOf(
                adCounters.adState.openAt,
                AdManager.parseLongValue(storage, "@one4wall_app_open_last_shown_at"),
            )
            val legacyLaunches = AdManager.parseLongValue(storage, "@one4wall_app_open_launch_count")
            // Adds one for the current launch; coercing first avoids overflow. Example: legacy 4
            // and current 2 give max(2, 5) = 5.
            val launchCount = maxOf(
                adCounters.adState.launches,
                legacyLaunches.coerceAtMost(Long.MAX_VALUE - 1) + 1L,
            )
            val sameDay = daily?.optString("date") == today
            val openDay = if (sameDay) today else adCounters.adState.openDay
            // The legacy open count only applies when its date is today; it is clamped to 0..100.
            // The !! holds because sameDay cannot be true when daily is null.
            val appOpenCount = if (sameDay) {
                maxOf(adCounters.adState.openCount, daily!!.optInt("count").coerceIn(0, 100))
            } else {
                adCounters.adState.openCount
            }
            adCounters.adState = AdFrequency(
                freeDownloads,
                interstitialShownAt,
                appOpenShownAt,
                openDay,
                appOpenCount,
                launchCount,
            )
            adCounters.saveState()
            // The flag is written only after the merged state is saved.
            adPrefs.edit().putBoolean("legacy_imported", true).apply()
        }

        val currentUserId = accountRepository.state.value.userId
        if (currentUserId != null) {
            val seeder = viewModel.librarySync
            val seedFavorites = preferences.favorites
            val seedInterests = preferences.preferences.getStringSet("interests", emptySet())!!.toSet()
            val seedPrefs = seeder.prefs
            // Seeding runs once per install, and per user through the seed key, pushing local
            // favorites and interests to the library.
            if (!seedPrefs.getBoolean("initial_seeded", false)) {
                if (!seedPrefs.contains("seed:$currentUserId")) {
                    seeder.applyChanges(currentUserId, "favorites", seedFavorites)
                    seeder.applyChanges(currentUserId, "p_categories", seedInterests)
                    seedPrefs.edit().putBoolean("seed:$currentUserId", true).apply()
                }
                seedPrefs.edit().putBoolean("initial_seeded", true).apply()
            }
        }
        // Observing runs in the view model scope for its whole lifetime, so run continues without
        // waiting for it.
        viewModel.viewModelScope.launch { observeAccount(startup) }
        // A signed-in user skips the onboarding; a first start shows it.
        val onboarding = viewModel.onboardingController
        // The last argument is true when a user id exists, which lets a signed-in user skip
        // onboarding.
        onboarding.restoreState(startup, onboarding.entitlements.isAdaptiveDevice(), accountRepository.state.value.userId != null)
        if (onboarding.state.value.visible) viewModel.loadOnboardingCategories()

        // Premium users without customer info get a non-forced refresh.
        if (viewModel.isPremium() && accountRepository.state.value.customerInfo == null) {
            accountRepository.refresh(false)
        }
        // ready is set before showing the listing, so the listing is never shown while the state
        // still reports not ready.
        uiState.update { it.copy(ready = true) }
        if (uiState.value.destination == Destination.Browse) {
            viewModel.showListing()
        }
        val linkJob = viewModel.linkJob
        // A pending link is only opened when no link job is already running.
        if (linkJob == null || !linkJob.isActive) {
            val pendingLink = savedStateHandle.get<String>("pendingLink")
            if (pendingLink != null) {
                viewModel.openLink(pendingLink)
            }
        }
        // Waits at most 1500 ms for the first page; on timeout it returns null and the splash is
        // hidden anyway.
        withTimeoutOrNull(1500L) { viewModel.awaitFirstPage() }
        viewModel.setSplashVisible(false)

        val updateChecker = viewModel.wallpaperDownloader
        val hasPurchases = startup.needsRetry
        val updatePrefs = updateChecker.prefs
        if (!updateChecker.started) {
            updateChecker.started = true
            if (!updatePrefs.contains("dismissed") && legacy != null) {
                val legacyUpdate = legacy.storage["app_update"]
                if (legacyUpdate != null) {
                    // Surrounding quotes are removed from the legacy string before it is stored as
                    // the dismissed version.
                    updatePrefs.edit().putString("dismissed", legacyUpdate.trim('"')).apply()
                }
            }
            updateChecker.scope.launch { updateChecker.check() }
        }

        val newsStore = viewModel.wallpaperCache
        // News and offers stay off for premium users and when startup reports needsRetry.
        val showNews = !viewModel.isPremium() && !hasPurchases
        val newsPrefs = newsStore.prefs
        if (!newsPrefs.getBoolean("legacy_imported", false) && legacy != null) {
            val seenRaw = legacy.storage["seen_news_ids"]
            val legacySeen = if (seenRaw != null) {
                runCatching { IconCatalog.toStringSet(JSONArray(seenRaw)) }.getOrNull()
            } else {
                null
            }
            // Current ids come first, then legacy ones; after duplicates are removed, only the
            // first 50 are kept.
            val seen = (newsStore.getSeenIds() + (legacySeen ?: emptySet())).distinct().take(50)
            newsPrefs.edit()
                .putString("seen", JSONArray(seen).toString())
                .putBoolean("legacy_imported", true)
                .apply()
        }
        if (!newsStore.started) {
            newsStore.started = true
            if (showNews) {
                newsStore.scope.launch { newsStore.refresh() }
            }
        }

        val saleStore = viewModel.wallpaperStore
        val showOffers = !viewModel.isPremium() && !hasPurchases
        val salePrefs = saleStore.prefs
        if (!saleStore.started) {
            saleStore.started = true
            saleStore.offersEnabled = showOffers
            // Only legacy sale flags whose unquoted value is exactly "true" are copied; other
            // values are ignored.
            if (legacy != null && !salePrefs.getBoolean("sale_legacy_v2", false)) {
                val editor = salePrefs.edit()
                val offers = legacy.storage.filterKeys { it.startsWith("special_offer_") }
                for ((key, value) in offers) {
                    if (value.trim('"') == "true") {
                        editor.putBoolean(key, true)
                    }
                }
                editor.putBoolean("sale_legacy_v2", true)
                editor.apply()
            }
            // The sale store receives the legacy profile, which may be null.
            saleStore.scope.launch { saleStore.load(legacy) }
        }
        viewModel.onStartupComplete()
    }

    /**
     * Passes each emitted account state to the view model together with the previous one, which is
     * null for the first emission.
     */
    private suspend fun observeAccount(startup: StartupState) {
        var previous: AccountState? = null
        viewModel.billing.state.collect { current ->
            viewModel.onAccountChanged(startup, previous, current)
            previous = current
        }
    }
}
