package app.ui4

import access.AccessStatus
import app.wallpaper5.Wallpaper
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.Date

/** The main screen's access comes from the billing manager, which starts with the app. */
@RunWith(RobolectricTestRunner::class)
class AccessFromAppStartTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val pro = Wallpaper("p1", "Pro", "c", "c", "u", "u", pro = true)
    private val free = Wallpaper("f1", "Free", "c", "c", "u", "u", pro = false)

    private fun awaitStatus(status: AccessStatus): AppState {
        repeat(1000) {
            ShadowLooper.idleMainLooper()
            if (activity.viewModel.state.value.access.status == status) return activity.viewModel.state.value
            Thread.sleep(20)
        }
        throw AssertionError("access stayed ${activity.viewModel.state.value.access}")
    }

    @Test fun theBillingStandInResolvesToUnpaidAndProWallpapersStayLocked() {
        val state = awaitStatus(AccessStatus.ConfirmedFree)
        assertFalse(state.isUnlocked(pro))
        assertFalse(state.isAvailable(pro))
        assertTrue(state.isUnlocked(free))
    }

    /** A granted subscription unlocks Pro wallpapers; once it lapses, the store's next report locks them again. */
    @Test fun anEntitlementTheTestGrantsUnlocksProWallpapersUntilItLapses() {
        awaitStatus(AccessStatus.ConfirmedFree)
        val expiry = System.currentTimeMillis() + 8000
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.NORMAL, Date(expiry))
        val state = awaitStatus(AccessStatus.ConfirmedPro)
        assertTrue(state.isUnlocked(pro))
        Thread.sleep((expiry - System.currentTimeMillis() + 100).coerceAtLeast(0))
        // The store tells the app's listener that the customer changed, as RevenueCat does when
        // it finds the subscription ended (the app fetches the info again).
        Purchases.sharedInstance.updatedCustomerInfoListener!!.onReceived(activity.viewModel.billing.state.value.customerInfo!!)
        assertFalse(awaitStatus(AccessStatus.ConfirmedFree).isUnlocked(pro))
    }
}
