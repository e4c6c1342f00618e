package app.ui4

import access.AccessStatus
import androidx.startup.InitializationProvider
import app.wallpaper5.idleUntil
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Push in-app messages from the app's start: paused (InAppMessagesPauseAction) until the user's access is active. */
@RunWith(RobolectricTestRunner::class)
class InAppMessagesTest {
    init { finishedOnboarding() }

    @Test fun inAppMessagesResumeOnceAccessIsActive() {
        // the app's start (androidx.startup) starts the push session, which hands the pause on to OneSignal
        Robolectric.setupContentProvider(InitializationProvider::class.java, "cyvinix.wallpaper.one4wall.androidx-startup")
        // the push session starts paused: no screen has decided yet
        assertTrue(zi.c_2.a.value.inAppMessages.paused)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val push = (activity.application as One4WallApplication).pushInitializer
        idleUntil { activity.viewModel.state.value.access.status == AccessStatus.ConfirmedFree }
        assertTrue(push.inAppMessagesPaused && push.initialized && zi.c_2.a.value.inAppMessages.paused)
        // a sale notice tapped before the purchase: its promotion waits, and Pro puts it away
        activity.viewModel.pendingPromotion.value = app.wallpaper5.PendingPromotion(activity.viewModel.state.value.access.owner!!, app.wallpaper5.OfferType.Sale20, null)
        Purchases.grantEntitlementForTest("pro", "sub_yearly")
        idleUntil { !push.inAppMessagesPaused && !zi.c_2.a.value.inAppMessages.paused }
        assertNull(activity.viewModel.pendingPromotion.value)
    }
}
