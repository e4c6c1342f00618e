package app.ui4

import access.AccessStatus
import android.content.Context
import android.os.Looper
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.a3
import com.revenuecat.purchases.Purchases
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Ads as MainActivity runs them: with consent (a test's) and a network that fills, a free user's
 * third download brings the interstitial that AdManager paces (one that ends in the background defers
 * it, with no ad failure shown); a Pro user sees none.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AdsTest : DetailScreenTest() {
    init {
        a3.giveConsentForTest(true)
        MobileAds.fillForTest(true)
        // two free downloads so far
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("one4wall_ads", 0).edit()
            .putLong("downloads", 2L).commit()
    }

    @After fun noAds() {
        MobileAds.closeAdForTest(false)
        MobileAds.fillForTest(false)
        a3.giveConsentForTest(false)
    }

    @Test fun aFreeUsersThirdDownloadShowsAnInterstitialAndAProUserSeesNone() {
        waitFor("consent and a loaded interstitial") {
            vm.state.value.access.status == AccessStatus.ConfirmedFree && vm.adManager.interstitialAd != null
        }
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        applyToLockScreen()
        waitFor("the interstitial") { MobileAds.showing == "interstitial" }
        assertTrue(vm.adManager.stateFlow.value.busy)
        MobileAds.closeAdForTest(false)
        waitFor("the ad to end") { !vm.adManager.stateFlow.value.busy }
        assertEquals(0L, vm.adManager.adState.downloads)

        // An apply confirmed as the app goes to the background ends there and defers the interstitial:
        // no ad was tried, so the streak card shows no ad failure.
        vm.showMessage(null)
        click("detail-apply")
        waitFor("the picker") { shown("apply-Lock") }
        click("apply-Lock")
        val confirm = rule.onAllNodesWithTag("confirm-wallpaper-destination").onLast().fetchSemanticsNode()
            .config[SemanticsActions.OnClick].action!!
        rule.activityRule.scenario.moveToState(Lifecycle.State.CREATED)
        confirm()
        repeat(600) { if (vm.state.value.message == null) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20) } }
        assertEquals(1L, vm.adManager.adState.downloads)
        assertFalse(vm.adManager.stateFlow.value.failed)
        rule.activityRule.scenario.moveToState(Lifecycle.State.RESUMED)
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        click("nav-tab-Settings")
        rule.onNodeWithText("Daily streak to Pro").performScrollTo().performClick()
        rule.onNodeWithTag("streak-card").assertExists()
        assertFalse(text("Something went wrong. Try again."))
        click("nav-tab-Daily")
        // the interstitial's show is stored, and within a minute of one no other shows, however many downloads
        assertTrue(rule.activity.getSharedPreferences("one4wall_ads", 0).getLong("interstitialAt", 0L) > 0L)
        waitFor("the next interstitial") { vm.adManager.interstitialAd != null }
        vm.adManager.adState = vm.adManager.adState.copy(downloads = 5L, interstitialAt = System.currentTimeMillis())
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        applyToLockScreen()
        rule.waitForIdle()
        assertNull(MobileAds.showing)

        Purchases.grantEntitlementForTest("pro", "lifetime_50")
        waitFor("Pro") { vm.state.value.access.status == AccessStatus.ConfirmedPro }
        // whatever the counters say, a Pro user's download shows no ad
        vm.adManager.adState = vm.adManager.adState.copy(downloads = 5L, interstitialAt = 0L)
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        applyToLockScreen()
        rule.waitForIdle()
        assertNull(MobileAds.showing)
        assertNull(vm.adManager.interstitialAd)
    }

    @Test fun aPlainSaveIsAFreeDownloadToo() {
        Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, MediaStore.AUTHORITY)
        waitFor("consent and a loaded interstitial") { vm.adManager.interstitialAd != null }
        open(vm.state.value.wallpapers.first { !it.pro && !it.live })
        click("detail-save")
        waitFor("the interstitial") { MobileAds.showing == "interstitial" }
    }

    @Test fun aRecreatedScreenHasTheAdsOfItsOwnOnly() {
        waitFor("consent and a loaded interstitial") { vm.adManager.interstitialAd != null }
        fun running() = vm.viewModelScope.coroutineContext[kotlinx.coroutines.Job]!!.children.count { it.isActive }
        val before = running()
        repeat(2) { val last = rule.activity; rule.activityRule.scenario.recreate(); waitFor("the new screen") { rule.activity !== last && shown("nav-tab-Daily") } }
        // the view model outlives the screens: each recreation's ads collector replaces the last one's
        waitFor("no more jobs than before") { running() <= before }
    }

    @Test fun aRewardedAdWatchedToItsEndOnTheStreakCardAddsADayOfStreakPro() {
        waitFor("consent and a loaded ad") { vm.state.value.access.status == AccessStatus.ConfirmedFree && vm.adManager.canShowAd() }
        val owner = vm.state.value.access.owner!!
        // streak Pro with 71 hours and a half left, as seven days of downloads leave it
        val expiry = System.currentTimeMillis() + 71 * 3_600_000L + 1_800_000L
        rule.runOnUiThread { vm.streakRepository.save(owner, app.wallpaper5.StreakRecord(app.wallpaper5.StreakProgress(proExpiryTime = expiry), emptyList()), true) }
        click("nav-tab-Settings")
        rule.onNodeWithText("Daily streak to Pro").performScrollTo().performClick()
        waitFor("the streak's Pro") { rule.onAllNodesWithText("Pro for 71h", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // an ad closed before its end adds nothing
        rule.onNodeWithText("Watch an ad for one more day").performClick()
        waitFor("the rewarded ad") { MobileAds.showing == "rewarded" }
        MobileAds.closeAdForTest(false)
        waitFor("the next ad") { MobileAds.showing == null && vm.adManager.canShowAd() }
        assertEquals(expiry, vm.streakRepository.load(owner).progress.proExpiryTime)
        // one watched to its end adds a day
        rule.onNodeWithText("Watch an ad for one more day").performClick()
        waitFor("the rewarded ad again") { MobileAds.showing == "rewarded" }
        MobileAds.closeAdForTest(true)
        waitFor("a day more") { rule.onAllNodesWithText("Pro for 95h", substring = true).fetchSemanticsNodes().isNotEmpty() }
        assertEquals(expiry + 86_400_000L, vm.streakRepository.load(owner).progress.proExpiryTime)
        // the bank holds seven days at most: a day added to six and a half leaves seven
        val nearFull = System.currentTimeMillis() + 156 * 3_600_000L
        rule.runOnUiThread { vm.streakRepository.save(owner, app.wallpaper5.StreakRecord(app.wallpaper5.StreakProgress(proExpiryTime = nearFull), emptyList()), true) }
        waitFor("the next ad again") { MobileAds.showing == null && vm.adManager.canShowAd() }
        rule.onNodeWithText("Watch an ad for one more day").performClick()
        waitFor("the third rewarded ad") { MobileAds.showing == "rewarded" }
        MobileAds.closeAdForTest(true)
        waitFor("the capped day") { vm.streakRepository.load(owner).progress.proExpiryTime != nearFull }
        assertTrue(vm.streakRepository.load(owner).progress.proExpiryTime!! in nearFull..System.currentTimeMillis() + 7 * 86_400_000L)
    }
}
