package app.ui4

import access.AccessStatus
import backendserver.BackendServer
import com.google.android.gms.internal.consent_sdk.a3
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import java.util.Date
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The ads' consent for a user the test signs in, whose access changes while the app is away (in a class of its own:
 * the store stand-in keeps a test's grants to the user for the rest of the run).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdsConsentTest : DetailScreenTest() {
    private val backend = useBackend(BackendServer.start())

    @After fun signOut() {
        a3.giveConsentForTest(false)
        FirebaseAuth.getInstance().signOut()
        backend.stop()
    }

    /** A trial that ends while the app is away: the free user's ads are asked for once the screen is in front again. */
    @Test fun aTrialThatEndsWhileTheAppIsAwayGetsTheFreeUsersAdsOnTheReturn() {
        waitFor("the signed-in free user") { vm.billing.state.value.let { it.userId == "u1" && it.ready && it.access.status == AccessStatus.ConfirmedFree } }
        // without consent at the start no ad may be shown; it is given during a trial, which has no ads
        assertFalse(vm.adManager.canShowAd())
        a3.giveConsentForTest(true)
        val end = System.currentTimeMillis() + 10_000
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.TRIAL, Date(end))
        waitFor("trial access") { vm.state.value.access.status == AccessStatus.TrialPro }
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.CREATED)
        Thread.sleep((end - System.currentTimeMillis()).coerceAtLeast(0))
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11))
        waitFor("the trial's end") { vm.state.value.access.status == AccessStatus.ConfirmedFree }
        // and the screen rebuilt meanwhile (a turn in another app): its window comes after its resume
        rule.activityRule.scenario.recreate()
        rule.activityRule.scenario.moveToState(androidx.lifecycle.Lifecycle.State.RESUMED)
        waitFor("the free user's ads") { vm.adManager.canShowAd() }
    }
}
