package app.wallpaper5

import android.content.Intent
import android.net.Uri
import app.ui4.Destination
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.onesignal.notifications.INotification
import com.onesignal.notifications.INotificationClickEvent
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    // Each test gets the app's start: androidx.startup keeps the components that it started in a static of the JVM, and the
    // push stand-in keeps its click listeners, so a second test's start would run nothing and its push tap reach the first's app.
    @Before fun freshStart() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        (zi.c_2.a.value as zi.PushSdk).clickListeners.clear()
    }

    @Test fun intentsReachingMainActivityGoToTheAppsIntentHandler() {
        val app = ApplicationProvider.getApplicationContext<One4WallApplication>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val handler = app.getIntentHandler()

        controller.newIntent(Intent(app, MainActivity::class.java).setAction("one4wall.OPEN_PROMOTION")
            .putExtra("promotion_owner", app.billingManager.guestOwner).putExtra("promotion_offer", "Sale50"))
        idleUntil { controller.get().viewModel.pendingPromotion.value != null }
        // the main screen's view model takes the guest's promotion over: it waits for the sale sheet
        assertEquals(PendingPromotion(app.billingManager.guestOwner, OfferType.Sale50, null), controller.get().viewModel.pendingPromotion.value)
        assertNull(handler.promotion.value)
        controller.newIntent(Intent(app, MainActivity::class.java).setAction("one4wall.OPEN_STREAK"))
        ShadowLooper.idleMainLooper()
        // the view model takes the streak page over: the Settings tab opens on it
        assertEquals(Destination.Settings, controller.get().viewModel.state.value.destination)
        assertNull(handler.settingsRoute.value)

        // the parser's allow-lists are blank in this build, so no link parses: a push tap opens nothing
        val push = object : INotificationClickEvent {
            override val notification = object : INotification {
                override val additionalData = JSONObject().put("url", "https://www.wallpapers.example/wallpaper/12")
                override val launchURL: String? = null
            }
        }
        (zi.c_2.a.value as zi.PushSdk).click(push)
        ShadowLooper.idleMainLooper()
        assertNull(shadowOf(app).nextStartedActivity)
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.wallpapers.example/wallpaper/12")))
        assertNull(handler.deepLink.value)
    }

    @Test fun aFinishingMainActivityDropsNewIntents() {
        val app = ApplicationProvider.getApplicationContext<One4WallApplication>()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().finish()
        controller.newIntent(Intent(app, MainActivity::class.java).setAction("one4wall.OPEN_STREAK"))
        ShadowLooper.idleMainLooper()
        assertNull(controller.get().viewModel.state.value.settingsRoute)
        assertEquals(Destination.Daily, controller.get().viewModel.state.value.destination)
    }
}
