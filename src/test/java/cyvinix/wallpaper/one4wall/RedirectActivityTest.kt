package cyvinix.wallpaper.one4wall

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The redirect activity, as Muzei or the launcher opens it, on a device with less and less missing. */
@RunWith(RobolectricTestRunner::class)
class RedirectActivityTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val pm = shadowOf(app.packageManager)

    @Test fun opensTheFirstAvailableOption() {
        shadowOf(app).checkActivities(true)
        // no Play Store, no Muzei: nothing starts, it says so and closes
        open().let { (activity, started) ->
            assertNull(started)
            assertEquals(app.getString(R.string.toast_play_store_missing_error), ShadowToast.getTextOfLatestToast())
            assertTrue(activity.isFinishing)
        }
        // Play Store only: Muzei's store page
        handle("com.android.vending", "Store", Intent.ACTION_VIEW) { addDataScheme("https"); addDataAuthority("play.google.com", null) }
        open().let { (_, started) ->
            assertEquals("https://play.google.com/store/apps/details?id=net.nurik.roman.muzei", started!!.dataString)
            assertEquals(app.getString(R.string.toast_muzei_missing_error), ShadowToast.getTextOfLatestToast())
        }
        // Muzei without a provider chooser: Muzei itself, to switch its source
        handle(MUZEI, "Main", Intent.ACTION_MAIN) { addCategory(Intent.CATEGORY_LAUNCHER) }
        open().let { (_, started) ->
            assertEquals(ComponentName(MUZEI, "$MUZEI.Main"), started!!.component)
            assertEquals(app.getString(R.string.toast_enable_one4wall_source), ShadowToast.getTextOfLatestToast())
        }
        // Muzei with its chooser: straight to enabling this plugin
        handle(MUZEI, "Choose", f1.a_2.ACTION_CHOOSE_PROVIDER) {}
        open().let { (activity, started) ->
            assertEquals(f1.a_2.ACTION_CHOOSE_PROVIDER, started!!.action)
            assertEquals("cyvinix.wallpaper.one4wall", started.getStringExtra(f1.a_2.EXTRA_AUTHORITY))
            assertEquals(app.getString(R.string.toast_enable_one4wall_plugin), ShadowToast.getTextOfLatestToast())
            assertNull(shadowOf(activity).nextStartedActivity)
            // it has no screen of its own: it closes once it has handed on
            assertTrue(activity.isFinishing)
        }
    }

    private fun handle(pkg: String, name: String, action: String, filter: IntentFilter.() -> Unit) {
        val component = ComponentName(pkg, "$pkg.$name")
        pm.addActivityIfNotPresent(component)
        pm.addIntentFilterForActivity(component, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT); filter() })
    }

    private fun open(): Pair<Activity, Intent?> {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName("cyvinix.wallpaper.one4wall.One4WallRedirectActivity") as Class<Activity>
        val activity = Robolectric.buildActivity(cls, Intent().setClassName(app, cls.name)).create().get()
        return activity to shadowOf(activity).nextStartedActivity
    }

    private companion object { const val MUZEI = "net.nurik.roman.muzei" }
}
