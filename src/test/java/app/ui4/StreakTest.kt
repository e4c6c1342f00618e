package app.ui4

import access.AccessStatus
import android.content.Context
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.wallpaper5.Wallpaper
import app.wallpaper5.warmUpNativeGraphics
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import java.time.Duration
import java.time.Instant
import java.time.ZoneId
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowSystem
import org.robolectric.shadows.ShadowSystemClock

/** The daily streak from the app's start: six downloads a day for seven days earn three days of Pro. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// The streak's classes are instrumented so that their clock is Robolectric's, which the test moves.
@Config(qualifiers = "w411dp-h891dp-xhdpi", instrumentedPackages = ["app.wallpaper5.Streak", "app.ui4.AppState", "app.ui4.SettingsScreens"])
class StreakTest {
    init {
        // the device's zone is away from UTC (and has no DST), so the streak's days and its evening are the user's own
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-05:00"))
        warmUpNativeGraphics(); finishedOnboarding()
        // the app's start as the manifest's startup provider begins it (foreground and background)
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cyvinix.wallpaper.one4wall.androidx-startup")
    }
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val catalog = CatalogServer.start().also {
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", it.url).commit()
        // Robolectric's clock starts at today's date, as the rest of the app's does.
        ShadowSystemClock.advanceBy(Duration.ofMillis(Instant.now().toEpochMilli() - ShadowSystem.currentTimeMillis()))
    }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val pro = Wallpaper("p1", "Pro", "c", "c", "u", "u", pro = true)
    /** The streak reminder's one unique work. */
    private fun reminder() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("one4wall_streak_reminders").get().single()

    @After fun stop() { catalog.stop(); TimeZone.setDefault(null) }

    @Test fun sevenDaysOfDownloadsEarnStreakProThatUnlocksProWallpapersAndThenEnds() {
        val vm = rule.activity.viewModel
        rule.waitUntilIdle(20_000) { vm.billing.state.value.ready && vm.state.value.access.owner != null }
        for (day in 1..7) {
            // a seventh download on the first day counts that day once
            rule.runOnUiThread { repeat(if (day == 1) 7 else 6) { vm.streakRepository.recordDownload() } }
            rule.waitForIdle()
            if (day < 7) {
                assertEquals(day, vm.streakRepository.stateFlow.value.progress.currentStreak)
                assertFalse(vm.state.value.isUnlocked(pro))
                ShadowSystemClock.advanceBy(Duration.ofDays(1))
            }
        }
        rule.waitUntilIdle(20_000) { vm.state.value.access.status == AccessStatus.StreakPro }
        assertTrue(vm.state.value.isUnlocked(pro))
        // the earned Pro's reminder waits for its last day: 48 h from now
        val expiryWork = reminder()
        assertTrue(expiryWork.state == WorkInfo.State.ENQUEUED && expiryWork.initialDelayMillis in 47 * 3_600_000L..48 * 3_600_000L)
        // downloads during the streak's Pro are not counted
        rule.runOnUiThread { vm.streakRepository.recordDownload() }
        rule.waitForIdle()
        assertEquals(6, vm.streakRepository.stateFlow.value.progress.dailyDownloads)

        // The Settings tab's streak page (its card, StreakWidget) shows the streak's Pro and its time left.
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onNodeWithText("Daily streak to Pro").performScrollTo().performClick()
        rule.onNodeWithText("Streak Pro is on").assertExists()
        rule.onNodeWithText("Pro for 71h", substring = true).assertExists()
        // the card's buttons as the first commit draws them: the primary PaywallButton of 54 dp, and Close without inner padding
        rule.onNodeWithText("Watch an ad for one more day").assertHeightIsEqualTo(54.dp)
        val close = rule.onNode(hasText("Close") and hasAnyAncestor(hasTestTag("streak-card"))).fetchSemanticsNode()
        val closeLabel = rule.onNode(hasText("Close") and hasAnyAncestor(hasTestTag("streak-card")), useUnmergedTree = true).fetchSemanticsNode()
        assertTrue(close.size.width - closeLabel.size.width < 40 * rule.activity.resources.displayMetrics.density)
        // left open, the page counts the Pro time down
        ShadowSystemClock.advanceBy(Duration.ofHours(2))
        rule.mainClock.advanceTimeBy(60_000L)
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Pro for 69h", substring = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Close").assertExists()

        // Three days later the streak's Pro has ended.
        ShadowSystemClock.advanceBy(Duration.ofDays(3))
        rule.waitForIdle()
        assertFalse(vm.state.value.isUnlocked(pro))
        rule.runOnUiThread { vm.streakRepository.refresh() }
        rule.waitUntilIdle(20_000) { vm.state.value.access.status == AccessStatus.ConfirmedFree }

        // Three days of downloads, then two days without one: the Settings list's streak row shows
        // today's streak, as the streak page does, not the stored three days.
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        for (day in 1..3) {
            rule.runOnUiThread { repeat(6) { vm.streakRepository.recordDownload() } }
            rule.waitForIdle()
            ShadowSystemClock.advanceBy(Duration.ofDays(if (day < 3) 1 else 2))
        }
        assertEquals(3, vm.streakRepository.stateFlow.value.progress.currentStreak)
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        rule.onNodeWithText("Day 1 of 7").assertExists()
        rule.onNodeWithText("downloads today").assertExists()
        rule.onNode(hasText("Close") and hasAnyAncestor(hasTestTag("streak-card"))).performClick()
        rule.onNodeWithText("0/7").performScrollTo()

        // Today completed (the page counts down to the sixth download, then says the day is done), then back in the
        // foreground the next morning: that evening's reminder stays planned, not queued again.
        rule.runOnUiThread { repeat(5) { vm.streakRepository.recordDownload() } }
        rule.onNodeWithText("Daily streak to Pro").performScrollTo().performClick()
        rule.onNodeWithText("Downloads left to complete today: 1.").assertExists()
        rule.runOnUiThread { vm.streakRepository.recordDownload() }
        rule.waitForIdle()
        rule.onNodeWithText("Day 1 done").assertExists()
        // the day done, tomorrow evening's reminder is planned at once, for a day the app is not opened
        val zone = ZoneId.systemDefault()
        val done = ShadowSystem.currentTimeMillis()
        val evening = Instant.ofEpochMilli(done).atZone(zone).toLocalDate().plusDays(1).atTime(19, 0).atZone(zone).toInstant().toEpochMilli() - done
        val planned = reminder()
        assertTrue(planned.state == WorkInfo.State.ENQUEUED && planned.initialDelayMillis in evening..evening + 60_000)
        rule.onNode(hasText("Close") and hasAnyAncestor(hasTestTag("streak-card"))).performClick()
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        val morning = Instant.ofEpochMilli(done).atZone(zone).toLocalDate().plusDays(1).atTime(8, 0).atZone(zone)
        ShadowSystemClock.advanceBy(Duration.ofMillis(morning.toInstant().toEpochMilli() - ShadowSystem.currentTimeMillis()))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
        val work = reminder()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        assertEquals(planned.id, work.id)
        // back in the front a day later, with no download on the day between: the streak is broken, and the start's
        // roll to the new day cancels the reminder
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.waitForIdle()
        assertEquals(WorkInfo.State.CANCELLED, reminder().state)
    }
}
