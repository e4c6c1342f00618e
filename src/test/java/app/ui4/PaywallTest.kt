package app.ui4

import androidx.compose.ui.semantics.SemanticsActions

import androidx.compose.ui.test.performSemanticsAction

import androidx.compose.ui.test.performScrollTo

import access.AccessStatus
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.wallpaper5.Pro
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The paywall as MainActivity opens it: its plans from the store, purchase, restore and manage. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaywallTest : DetailScreenTest() {

    @Test fun aProWallpapersApplyOpensThePlansAPurchaseEndsUnpaidAndATestsGrantUnlocksApply() {
        waitFor("the feed and the unpaid access") { vm.state.value.wallpapers.any { it.pro } && vm.state.value.access.status == AccessStatus.ConfirmedFree }
        val wallpaper = vm.state.value.wallpapers.first { it.pro }
        open(wallpaper)
        click("detail-apply")
        waitFor("the paywall's plans") { vm.state.value.destination == Pro("apply", null) && shown("plan-Yearly") }
        assertTrue(text("$29.99"))
        // the yearly plan's price a month: $29.99 / 12
        assertTrue(text("$2.50 a month"))
        // the lifetime plan is one payment, bought without a trial
        click("more-plans")
        click("plan-Lifetime")
        assertTrue(text("$59.99"))
        rule.onAllNodesWithTag("plan-Lifetime").onLast().assertIsSelected()
        // it starts paid: no trial timeline (PaywallSheet's hasFreeTrial), its one payment summed up (showBillingSummary)
        assertFalse(shown("trial-timeline"))
        assertTrue(text("\$59.99 · " + rule.activity.getString(R.string.v4_ob2_legal)))
        click("paywall-purchase")
        waitFor("the store's refusal") { shown("paywall-error") }
        assertEquals("Purchases are not available.", vm.billing.state.value.error)
        // the sheet's own error stays over a turn of the phone
        rule.activityRule.scenario.recreate()
        waitFor("the refusal after the turn") { shown("paywall-error") }
        assertFalse(vm.state.value.isUnlocked(wallpaper))

        rule.onNodeWithText(rule.activity.getString(android.R.string.ok)).performClick()
        Purchases.grantEntitlementForTest("pro", "lifetime_50")
        waitFor("the paywall to close on Pro") { vm.state.value.destination !is Pro && vm.state.value.isUnlocked(wallpaper) }
        waitFor("the detail's apply") { text(rule.activity.getString(R.string.detail_apply)) }
        // active Pro saves the Pro wallpaper too (WallpaperAccess lets it through WallpaperSaver's checks)
        val gallery = org.robolectric.Robolectric.setupContentProvider(SaveAndShareTest.Gallery::class.java, android.provider.MediaStore.AUTHORITY)
        vm.showMessage(null)
        click("detail-save")
        waitFor("the save") { !vm.state.value.busy && vm.state.value.message != null }
        assertEquals(rule.activity.getString(R.string.save_original_done), vm.state.value.message)
        assertEquals(1, gallery.rows.size)
    }

    @Test fun settingsOpensThePlansRestoreFindsNothingManageOpensTheStoreAndRestoreFindsTheStoresPurchase() {
        waitFor("the unpaid access") { vm.state.value.access.status == AccessStatus.ConfirmedFree }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        // the row can lie under the floating tab bar once scrolled to: tapped through its click action
        rule.onNodeWithText("See plans").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the paywall's plans") { vm.state.value.destination == Pro("settings", null) && shown("plan-Yearly") }
        // drawn in the first commit's sheet frame, which shows the plans once they are loaded
        assertTrue(shown("paywall-sheet") && !shown("paywall-loading"))
        // while they load, the frame's spinner is drawn with the library's stroke (a stroke of 0 is a hairline)
        rule.runOnUiThread { vm.paywallOffers.value = null }
        waitFor("the loading frame") { shown("paywall-loading") }
        val spinner = rule.onAllNodes(androidx.compose.ui.test.SemanticsMatcher.keyIsDefined(androidx.compose.ui.semantics.SemanticsProperties.ProgressBarRangeInfo))
            .fetchSemanticsNodes().single().boundsInRoot
        val shot = rule.screen()
        // the ring's thickness: how far apart the drawn pixels lie from the spinner's centre
        val ground = shot.getPixel(spinner.left.toInt(), spinner.top.toInt())
        val radii = (spinner.left.toInt() until spinner.right.toInt()).flatMap { x -> (spinner.top.toInt() until spinner.bottom.toInt())
            .filter { y -> shot.getPixel(x, y) != ground }.map { y -> Math.hypot(x + 0.5 - spinner.center.x, y + 0.5 - spinner.center.y) } }
        assertTrue("${radii.max() - radii.min()}", radii.max() - radii.min() > 5)
        rule.runOnUiThread { vm.loadPaywallOffers() }
        waitFor("the plans loaded again") { shown("plan-Yearly") }
        // a load error takes the plans' place, with a retry that loads them again
        rule.runOnUiThread { vm.paywallOffers.value = LoadedPaywallOffers(null, false, "Plans could not be loaded.") }
        waitFor("the load error") { text("Plans could not be loaded.") && !shown("plan-Yearly") }
        click("paywall-retry")
        waitFor("the plans again") { shown("plan-Yearly") }
        // the plans were loaded for this device's tier (CatalogLoader)
        assertEquals(common.currentOfferContext().value, Purchases.sharedInstance.attributes["device_tier"])
        waitFor("the sheet's ready log") { org.robolectric.shadows.ShadowLog.getLogsForTag("One4Paywall").any { it.msg.startsWith("sheet ready_ms=") } }
        // the yearly plan's phases: its free week, then the yearly price
        assertTrue(text("Free trial, then $29.99 every 1 year. Cancel anytime."))
        // its timeline: the reminder two days before the week ends, then the yearly price
        assertTrue(shown("trial-timeline") && text("Day 5") && text("Your plan starts: $29.99 every 1 year. Cancel anytime before."))
        // billed on the trial's last day: the week's Day 7 (TimelineContent's pro_trial_day, days)
        assertTrue(text("Day 7"))
        // the tab bar leaves the paywall's last buttons free to tap
        val restore = rule.onNodeWithTag("paywall-restore").performScrollTo().fetchSemanticsNode().boundsInRoot
        assertTrue(rule.onAllNodesWithTag("nav-tab-Daily").fetchSemanticsNodes().none { it.boundsInRoot.top < restore.bottom })
        click("paywall-restore")
        waitFor("the restore's answer") { text(rule.activity.getString(R.string.paywall_nothing_to_restore)) }
        assertEquals(AccessStatus.ConfirmedFree, vm.state.value.access.status)

        click("paywall-manage")
        val store = shadowOf(rule.activity).nextStartedActivity.data!!
        assertEquals("https://play.google.com/store/account/subscriptions", store.buildUpon().clearQuery().build().toString())
        assertEquals(rule.activity.packageName, store.getQueryParameter("package"))
        assertEquals(null, store.getQueryParameter("sku"))

        // a purchase that the store holds and the app has not heard of comes back with the restore, which closes the paywall
        val listener = Purchases.sharedInstance.updatedCustomerInfoListener
        Purchases.sharedInstance.updatedCustomerInfoListener = null
        Purchases.grantEntitlementForTest("pro", "lifetime_50")
        Purchases.sharedInstance.updatedCustomerInfoListener = listener
        assertEquals(AccessStatus.ConfirmedFree, vm.state.value.access.status)
        click("paywall-restore")
        waitFor("the restored Pro") { text(rule.activity.getString(R.string.paywall_restored)) }
        assertEquals(AccessStatus.ConfirmedPro, vm.state.value.access.status)
        waitFor("the paywall closed") { !shown("paywall-restore") }
    }
}
