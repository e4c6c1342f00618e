/*
 * Checks what the app's start does with stored data. Each test seeds either the legacy key-value
 * table or the native preferences, then starts MainActivity through Robolectric. It waits until
 * the view model reports startupComplete and then checks both the view model's state and the
 * shared preferences the start wrote. Two starts in one test share the same stored files, which is
 * how the run-once import is checked.
 */
package app.ui4

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import access.AccessStatus
import androidx.test.core.app.ApplicationProvider
import app.wallpaper5.CatalogSort
import app.wallpaper5.idleUntil
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The app's start applies the stored preferences and imports the legacy app's data once. */
@RunWith(RobolectricTestRunner::class)
class StartupSyncTest {
    init { finishedOnboarding() }
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * setup() drives the activity through create, start and resume, and idleUntil keeps running
     * queued work until startup reports complete, so imports are finished before any assertion
     * reads them.
     */
    private fun start(): WallpaperCatalogViewModel {
        val viewModel = Robolectric.buildActivity(MainActivity::class.java).setup().get().viewModel
        idleUntil { viewModel.startupComplete.value }
        return viewModel
    }

    /**
     * Recreates the legacy app's table in the RKStorage database, creating the databases folder
     * first. The CREATE has no IF NOT EXISTS, so each test may call this at most once. Values are
     * raw JSON text, so a string keeps its own quotes, as in "\"light\"".
     */
    private fun legacyStore(vararg records: Pair<String, String>) {
        val file = context.getDatabasePath("RKStorage").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT)")
            for ((key, value) in records) db.insert("catalystLocalStorage", null, ContentValues().apply { put("key", key); put("value", value) })
        }
    }

    @Test fun theLegacyAppsSettingsAndCountersComeOverAtTheFirstStartOnly() {
        legacyStore(
            "theme" to "\"light\"",
            "sort_menu_cache" to """{"sortBy":"latest","show":"all","mode":"desktop"}""",
            "seen_news_ids" to """["n1","n2"]""",
            "@one4wall_free_download_count" to "\"7\"",
            "@one4wall_app_open_launch_count" to "4",
            "app_update" to "\"5.0.0\"",
            "user_v4_2" to """{"id":"old-user"}""",
            "@one4wall_streak_data" to """{"currentStreak":3,"lastCompletedDate":"2026-12-15","dailyDownloads":1}""",
        )
        // an upgrading user's first start of this app: no onboarding state yet
        val onboarding = context.getSharedPreferences("one4wall_onboarding", 0)
        // With the flag removed, the start decides onboarding itself, and the assertion below
        // expects it to mark onboarding complete for this legacy user.
        onboarding.edit().remove("complete").commit()
        val viewModel = start()
        // the legacy user is not walked through the onboarding, now or at the next start
        assertFalse(viewModel.onboardingController.state.value.visible)
        assertTrue(onboarding.getBoolean("complete", false))
        val state = viewModel.state.value
        // the legacy user, not signed in, keeps the old app's streak
        assertEquals(3, viewModel.streakRepository.loadProgress("old-user").progress.currentStreak)
        // The stored "light" comes back as "Light", sortBy "latest" maps to CatalogSort.Latest,
        // and mode "desktop" sets desktop to true.
        assertEquals("Light", state.theme)
        assertEquals(CatalogSort.Latest, state.sort)
        assertEquals(true, state.desktop)
        val ads = context.getSharedPreferences("one4wall_ads", 0)
        // The free download count was stored as the quoted string "7" and arrives as the Long 7.
        assertEquals(7L, ads.getLong("downloads", 0))
        // The stored launch count is 4, and the expected 5 is that count plus this start's own
        // launch.
        assertEquals(5L, ads.getLong("launches", 0))
        assertEquals("""["n1","n2"]""", context.getSharedPreferences("one4wall_news", 0).getString("seen", null))
        assertEquals("5.0.0", context.getSharedPreferences("one4wall_app_update", 0).getString("dismissed", null))

        // A second start keeps what changed since: the imports ran once.
        ads.edit().putLong("downloads", 2).commit()
        // If the imports ran again on this second start, the theme would return to "Light" and
        // downloads to 7.
        context.getSharedPreferences("one4wall_native_preferences", 0).edit().putString("theme", "Dark").commit()
        assertEquals("Dark", start().state.value.theme)
        assertEquals(2L, ads.getLong("downloads", 0))
    }

    @Test fun aLegacyUserWithLiveStreakProAndNoBillingIdStartsAndKeepsPro() {
        legacyStore(
            "user_v4_2" to """{"id":"old-user"}""",
            "@one4wall_streak_data" to """{"currentStreak":7,"proExpiryTime":${System.currentTimeMillis() + 86_400_000}}""",
        )
        // The start's account refresh refuses to configure billing without an identity; that is not a crash.
        val thread = Thread.currentThread()
        val handler = thread.uncaughtExceptionHandler
        val crashes = mutableListOf<Throwable>()
        // Uncaught exceptions on this thread are collected instead of failing the run, so the test
        // can assert there were none. The finally block puts the original handler back.
        thread.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val viewModel = start()
            // Drains the work the start posted to the main looper, so any crash from the account
            // refresh happens before the crash list is checked.
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<Throwable>(), crashes)
            assertTrue(viewModel.isPremium())
            assertEquals(AccessStatus.StreakPro, viewModel.state.value.access.status)
        } finally {
            thread.uncaughtExceptionHandler = handler
        }
    }

    @Test fun aLegacyStreakProThatEndedDoesNotClearTheStreakAtALaterStart() {
        // a later start of a legacy user whose old streak Pro has ended: the import was done, and three days were made since
        legacyStore(
            "user_v4_2" to """{"id":"old-user"}""",
            "@one4wall_streak_data" to """{"proExpiryTime":${System.currentTimeMillis() - 86_400_000}}""",
        )
        // Midnight yesterday in the local zone, so a streak last completed then is still unbroken
        // today.
        val yesterday = java.time.LocalDate.now().minusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant()
        // The legacy:old-user flag marks the import as already done, so the ended legacy Pro data
        // is not imported over the stored three-day streak.
        context.getSharedPreferences("one4wall_streak", 0).edit().putBoolean("legacy:old-user", true)
            .putString("progress:old-user", """{"progress":{"currentStreak":3,"lastCompletedDate":"$yesterday"},"events":[]}""").commit()
        val viewModel = start()
        // Startup can complete before the streak repository loads its owner, so the test waits for
        // old-user before reading progress.
        idleUntil { viewModel.streakRepository.stateFlow.value.owner == "old-user" }
        assertEquals(3, viewModel.streakRepository.stateFlow.value.progress.currentStreak)
        assertEquals(3, viewModel.streakRepository.loadProgress("old-user").progress.currentStreak)
    }

    @Test fun withoutLegacyDataTheStoredPreferencesApply() {
        context.getSharedPreferences("one4wall_native_preferences", 0).edit()
            .putString("catalog_filters", """{"sortBy":"trending","show":"free","mode":"mobile","universal":true}""")
            .putString("accent", "#5CCEFF").putBoolean("material_you", true).commit()
        // No RKStorage database exists in this test, and the legacy_imported flag is expected to
        // stay false.
        val viewModel = start()
        assertEquals("#5CCEFF" to true, viewModel.state.value.let { it.accent to it.materialYou })
        assertEquals(CatalogSort.Trending, viewModel.state.value.sort)
        assertEquals(true, viewModel.state.value.universalOnly)
        // "show":"free" maps to CatalogAccess.Free, and "trending" maps to CatalogSort.Trending.
        assertEquals(app.wallpaper5.CatalogAccess.Free, viewModel.state.value.filter)
        assertFalse(context.getSharedPreferences("one4wall_ads", 0).getBoolean("legacy_imported", false))
    }
}
