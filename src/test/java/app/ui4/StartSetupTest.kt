package app.ui4

import android.content.Context
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import cyvinix.wallpaper.one4wall.MainActivity
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The start's set-up (AutoWallpaperSetupCoroutine kind 1) registers an older version's auto-change schedule again. */
@RunWith(RobolectricTestRunner::class)
class StartSetupTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE).also {
        finishedOnboarding()
        if (WorkManagerImpl.getInstance()?.applicationContext !== app.applicationContext)
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        // turned on by a version before the schedule's version 2, which registered no work
        it.edit().putBoolean("enabled", true).putString("wallpaper_urls", "https://cdn.app.example/walls/2.png").putInt("interval_hours", 12).commit()
    }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun theStartRegistersAnOlderAutoChangeScheduleAgain() {
        rule.waitForIdle()
        assertEquals(2, prefs.getInt("scheduler_version", 0))
        val periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_wallpaper_work").get().single()
        assertEquals(TimeUnit.HOURS.toMillis(12), periodic.periodicityInfo!!.repeatIntervalMillis)
        // a later start (version 2 stored) updates the work in place: the same work, not cancelled and queued again
        // with a new interval stored, so the updated work must carry it (AutoWallpaperSetupCoroutine kind 1 schedules on every start)
        prefs.edit().putInt("interval_hours", 6).commit()
        rule.runOnUiThread { AutoWallpaperSetupCoroutine(rule.activity.viewModel, 1)() }
        rule.waitForIdle()
        val updated = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_wallpaper_work").get().single()
        assertEquals(periodic.id, updated.id)
        assertEquals(TimeUnit.HOURS.toMillis(6), updated.periodicityInfo!!.repeatIntervalMillis)
    }
}
