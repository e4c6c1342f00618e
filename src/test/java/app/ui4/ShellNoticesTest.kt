package app.ui4

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.wallpaper3.UpdateParser
import app.wallpaper5.AppUpdateNotice
import app.wallpaper5.NewsItem
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shell's notices from the app's backend, as the main screen shows them from its start. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
class ShellNoticesTest {
    init { finishedOnboarding() }
    @get:Rule val rule = createEmptyComposeRule()
    private val server = CatalogServer.start()

    @After fun stop() = server.stop()

    // on a wide window, beside the side rail, as on a phone's
    @Test @org.robolectric.annotation.Config(qualifiers = "w900dp-h600dp") fun updateNoticeAndNewsShowAndStayDismissed() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // the update is newer than this build and not dismissed (a later part counts, a missing part is 0); the free user gets the newest active banner
        assertEquals(listOf(false, false, true, true), listOf("5.2.40", "5.2.39.9", "5.2.41", "5.2.40.1").map { UpdateParser.isRemoteVersionNewer(it, "5.2.40") })
        rule.waitUntilAtLeastOneExists(hasTestTag("update-notice"), 20_000)
        rule.waitUntilAtLeastOneExists(hasTestTag("news-dialog"), 20_000)
        rule.onNodeWithText("New this week").assertExists()
        // its image over the message (the first commit's news content draws it)
        rule.onNode(hasTestTag("news-image")).assertExists()
        // the notice and the news carry every field of app_messages.json's update and banners.json's active banner
        scenario.onActivity { a ->
            assertEquals(AppUpdateNotice("5.3.0", "A new version is available", "Update to get the latest wallpapers and fixes.", arrayListOf("Faster browsing", "New live wallpapers"), false), a.viewModel.wallpaperDownloader.state.value)
            assertEquals(NewsItem("2", "New this week", "Fresh wallpapers are waiting in Browse.", "https://cdn.app.example/thumbs/2.png", "See them", "https://www.wallpapers.example/browse"), a.viewModel.wallpaperCache.current.value)
        }
        rule.onNodeWithText("• New live wallpapers").assertExists()
        rule.onNodeWithText("See them").assertExists()

        // Update opens the store at the app's own package and leaves the notice up (PaywallScreen's openAction)
        rule.onNodeWithText("Update").performClick()
        rule.waitForIdle()
        assertEquals("https://play.google.com/store/apps/details?id=cyvinix.wallpaper.one4wall", shadowOf(app).nextStartedActivity?.dataString)
        rule.onNode(hasTestTag("update-notice")).assertExists()
        // the notice shows on Daily only: it leaves on Browse and comes back on Daily
        scenario.onActivity { it.viewModel.navigateToTab(Destination.Browse) }
        rule.waitUntil(20_000) { rule.onAllNodes(hasTestTag("update-notice")).fetchSemanticsNodes().isEmpty() }
        scenario.onActivity { it.viewModel.navigateToTab(Destination.Daily) }
        rule.waitUntilAtLeastOneExists(hasTestTag("update-notice"), 20_000)

        rule.onNodeWithText("Later").performClick()
        // the news button opens the item's link, then closes the news (NewsLinkCallback)
        rule.onNodeWithText("See them").performClick()
        rule.waitForIdle()
        assertEquals("https://www.wallpapers.example/browse", shadowOf(app).nextStartedActivity?.dataString)
        scenario.onActivity { activity ->
            assertNull(activity.viewModel.wallpaperDownloader.state.value)
            assertNull(activity.viewModel.wallpaperCache.current.value)
            assertEquals(listOf("2"), activity.viewModel.wallpaperCache.getSeenIds())
            assertEquals("5.3.0", app.getSharedPreferences("one4wall_app_update", 0).getString("dismissed", null))
        }
    }

    @Test fun newsThatTheOldAppShowedIsNotShownAgain() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
        SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("RKStorage").apply { parentFile!!.mkdirs() }, null).use { db ->
            db.execSQL("CREATE TABLE catalystLocalStorage (key TEXT PRIMARY KEY, value TEXT)")
            db.insert("catalystLocalStorage", null, ContentValues().apply { put("key", "seen_news_ids"); put("value", "[\"2\"]") })
        }
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        rule.waitUntilAtLeastOneExists(hasTestTag("update-notice"), 20_000)
        rule.waitUntil(20_000) { var done = false; scenario.onActivity { done = it.viewModel.startupComplete.value }; done }
        rule.waitForIdle()
        scenario.onActivity {
            assertEquals(listOf("2"), it.viewModel.wallpaperCache.getSeenIds())
            // the start's own read may still be on its way: one more read with the imported ids shows nothing either
            kotlinx.coroutines.runBlocking { it.viewModel.wallpaperCache.refresh() }
            assertNull(it.viewModel.wallpaperCache.current.value)
        }
    }
}
