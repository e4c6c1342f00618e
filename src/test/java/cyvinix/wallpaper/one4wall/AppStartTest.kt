/*
 * Checks that Robolectric's application is One4WallApplication and that its startup queued exactly
 * one unique work named sync-user-task carrying that tag. It also checks that the manifest's
 * launch intent resolves to MainActivity, which then reaches the resumed state.
 */
package cyvinix.wallpaper.one4wall

import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test fun applicationStartsAndLauncherActivityResumes() {
        val app = ApplicationProvider.getApplicationContext<android.content.Context>()
        assertTrue(app is One4WallApplication)
        // onCreate queued the user sync through the application's own WorkManager configuration
        val sync = WorkManager.getInstance(app).getWorkInfosForUniqueWork("sync-user-task").get()
        assertEquals(1, sync.size)
        assertTrue(sync[0].tags.contains("sync-user-task"))

        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        // setup() drives create, start, postCreate and resume, so RESUMED shows that none of these
        // steps threw.
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
    }
}
