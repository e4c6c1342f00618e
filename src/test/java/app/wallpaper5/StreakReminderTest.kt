package app.wallpaper5

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.startup.InitializationProvider
import androidx.work.Configuration
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import androidx.work.impl.WorkManagerImpl
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.data.StreakReminderWorker
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.test.core.app.ActivityScenario
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StreakReminderTest {
    init { app.ui4.finishedOnboarding() }
    @get:Rule val rule = createEmptyComposeRule()

    /**
     * Earned Pro that ends within a day: the streak plans its expiry reminder, the worker posts it
     * on the streak channel, and its tap reaches MainActivity's intent handler (the streak page).
     */
    @Test fun theExpiryReminderIsPostedAndItsTapOpensTheStreakPage() {
        val app = RuntimeEnvironment.getApplication() as One4WallApplication
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val billing = app.billingManager
        idleUntil { billing.state.value.ready }
        val owner = billing.state.value.access.owner!!
        val expiry = System.currentTimeMillis() + 20 * 60 * 60 * 1000L
        fun store(progress: JSONObject) = app.getSharedPreferences("one4wall_streak", 0).edit()
            .putString("progress:$owner", JSONObject().put("progress", progress).put("events", JSONArray()).toString()).commit()
        fun eveningNudge(at: Long) = OneTimeWorkRequestBuilder<StreakReminderWorker>().setInitialDelay((at - System.currentTimeMillis()).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
            .setInputData(workDataOf("owner" to owner, "kind" to "Daily", "at" to at)).build()
        store(JSONObject().put("currentStreak", 0).put("dailyDownloads", 0).put("proExpiryTime", expiry))
        // the evening's nudge still queued when Pro is earned gives way to the expiry reminder (StreakReminderScheduler's REPLACE)
        WorkManager.getInstance(app).enqueueUniqueWork("one4wall_streak_reminders", ExistingWorkPolicy.REPLACE, eveningNudge(System.currentTimeMillis() + 11 * 60 * 60 * 1000L))
        app.streakRepository.refresh()

        val system = app.getSystemService(NotificationManager::class.java)!!
        idleUntil { shadowOf(system).getNotification(4027) != null }
        val notification = shadowOf(system).getNotification(4027)
        assertEquals("streak-reminders", notification.channelId)
        assertEquals("Streak reminders", system.getNotificationChannel("streak-reminders").name)
        // its channel is made at the default importance (StreakReminderScheduler)
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT, system.getNotificationChannel("streak-reminders").importance)
        assertEquals("Your earned Pro ends soon", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Keep downloading daily to earn Pro again.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // it is removed on tap (StreakReminderJob's setAutoCancel)
        assertTrue(notification.flags and Notification.FLAG_AUTO_CANCEL != 0)
        // a later start in that last day does not post it again
        system.cancel(4027)
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(5))
        app.streakRepository.refresh()
        repeat(50) { shadowOf(android.os.Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(null, shadowOf(system).getNotification(4027))
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("one4wall.OPEN_STREAK", tap.action)
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        // tapped while the app is closed, it starts the main screen on the streak page
        controller.pause().stop().destroy()
        ActivityScenario.launch<MainActivity>(tap).use {
            rule.waitUntil(20_000) { rule.onAllNodesWithTag("streak-card").fetchSemanticsNodes().isNotEmpty() }
        }
        // reopened from Recents once backed out, the same intent starts the plain main screen
        ActivityScenario.launch<MainActivity>(android.content.Intent(tap).addFlags(android.content.Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)).use {
            rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Daily").fetchSemanticsNodes().isNotEmpty() }
            rule.waitForIdle()
            assertEquals(0, rule.onAllNodesWithTag("streak-card").fetchSemanticsNodes().size)
        }
        // the evening reminder (StreakReminderJob's Daily): a streak of 5 with 2 downloads today is told day 6, 4 downloads
        // and 2 days left, under the title streak_notif_title_5
        store(JSONObject().put("currentStreak", 5).put("dailyDownloads", 2).put("lastDownloadDate", java.time.Instant.ofEpochMilli(System.currentTimeMillis()).toString()))
        system.cancel(4027)
        WorkManager.getInstance(app).enqueue(eveningNudge(System.currentTimeMillis()))
        idleUntil { shadowOf(system).getNotification(4027) != null }
        val daily = shadowOf(system).getNotification(4027)
        assertEquals("Almost there: day 6", daily.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Downloads left to complete day 6: 4. Days to free Pro: 2.", daily.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }
}
