package app.ui4

import android.content.Context
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.wallpaper5.OfferType
import app.wallpaper5.PromotionHistory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** A sale of the owner's promotion history: its pill on the main screen and its offer on the paywall. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaywallSaleTest : DetailScreenTest() {
    // The guest last opened the app 14 days and an hour ago: the 20 % sale runs.
    private val owner = "guest-sale".also { owner ->
        val app = ApplicationProvider.getApplicationContext<Context>()
        app.getSharedPreferences("one4wall_accounts", 0).edit().putString("guest_owner", owner).commit()
        val lastOpen = System.currentTimeMillis() - 14 * 86_400_000L - 3_600_000L
        app.getSharedPreferences("one4wall_promotions", 0).edit()
            .putString(owner, PromotionHistory(lastOpen, false, 0L, 0L, null).toJson().toString()).commit()
        // the catalog's news is seen, so no news dialog hides the pill
        app.getSharedPreferences("one4wall_news", 0).edit().putString("seen", "[\"1\",\"2\"]").commit()
        // the sale's events are logged (analytics on by the test's own call)
        (app as cyvinix.wallpaper.one4wall.One4WallApplication).analytics().enabled = true
    }

    @Test fun theRunningSaleShowsItsPillAndItsOfferOnThePaywall() {
        waitFor("the running sale") { vm.sale.value != null }
        assertEquals(OfferType.Sale20, vm.sale.value?.offer)
        waitFor("the sale pill") { shown("sale-pill") }
        fun logged(event: String) = org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").count { it.msg.startsWith("$event ") }
        waitFor("the pill's view") { logged("view_promotion") == 1 }
        // this open moves the last open on (recordOpen's write, played: the tests' process never starts), then
        // the app is killed in the background and a new process starts: the sale still runs for the owner
        val application = rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication
        application.promoManager.saveHistory(owner, PromotionHistory(System.currentTimeMillis(), false, 0L, 0L, null))
        val fresh = rule.runOnUiThread { app.wallpaper5.PromoManager(application) }
        waitFor("the new process's sync") { fresh.synced.value == owner }
        assertEquals(vm.sale.value?.id, fresh.sale.value?.id)
        // 45 days and an hour away the 20 % sale is over and the newest started, the 50 % one, runs
        val later = System.currentTimeMillis()
        assertEquals(OfferType.Sale50, application.promoManager.runningSale(owner, PromotionHistory(later - 45 * 86_400_000L - 3_600_000L, false, 0L, 0L, null), later)?.offer)
        // the 20 % sale, two weeks after the last open, runs for 48 hours
        fun sale(hoursSince: Long) = application.promoManager.runningSale(owner, PromotionHistory(later - 14 * 86_400_000L - hoursSince * 3_600_000L, false, 0L, 0L, null), later)?.offer
        assertEquals(listOf(OfferType.Sale20, null), listOf(sale(47), sale(49)))
        rule.runOnUiThread { vm.setTheme("Light") }
        rule.onNodeWithText(rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.sale_pill_button)).performClick()
        assertEquals(1, logged("select_promotion"))
        // the catalog's update notice comes first; the sale opens once it is put off
        waitFor("the update notice") { shown("update-notice") }
        rule.onNodeWithText(rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.update_notice_later)).performClick()
        waitFor("the paywall over the sale") { shown("sale-sheet") && shown("plan-Yearly") }
        // the sale's name is the sheet's title and its description the offer line (PaywallSheet's offer?.name, paywall-sale)
        fun onSheet(value: String) = rule.onAllNodes(androidx.compose.ui.test.hasText(value) and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("sale-sheet"))).fetchSemanticsNodes().isNotEmpty()
        val running = vm.sale.value!!
        assertTrue(onSheet(running.name) && !onSheet(rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.v4_unlock_pro)))
        rule.onNodeWithTag("paywall-sale", useUnmergedTree = true).assertTextEquals(running.description)
        // its dialog's bar icons are dark over the light theme's sheet
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!
        assertTrue(androidx.core.view.WindowCompat.getInsetsController(sheet, sheet.decorView).isAppearanceLightStatusBars)
        // 20 % off: the price before the sale, struck, beside the store's price
        assertEquals(androidx.compose.ui.text.style.TextDecoration.LineThrough, rule.onNodeWithText("$37.49", useUnmergedTree = true).textLayout().layoutInput.style.textDecoration)
        // each sale's percent off (discountOf) prices the yearly $29.99 before it: 20, 50 and 70 % off
        val offerings = vm.paywallOffers.value!!.offerings!!
        assertEquals(listOf("$37.49", "$59.98", "$99.97"), listOf(OfferType.Sale20, OfferType.Sale50, OfferType.Sale70).map { offer ->
            app.wallpaper5.OfferUtils.plansOf(offerings, app.wallpaper5.OfferUtils.discountOf(offer)).first { it.source.type == app.wallpaper5.PlanType.Yearly }.originalPrice })
        assertEquals(owner, vm.pendingPromotion.value?.owner)
        // the store holds no purchase: the restore's answer shows over the sheet, whose window hides the shell's snackbar
        click("paywall-restore")
        val nothing = rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.paywall_nothing_to_restore)
        waitFor("the restore's answer on the sheet") {
            rule.onAllNodes(androidx.compose.ui.test.hasText(nothing) and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("sale-sheet"))).fetchSemanticsNodes().isNotEmpty()
        }
        // closing the offer's paywall without access reports it
        rule.runOnIdle { vm.wallpaperStore.dismiss() }
        waitFor("the dismissal") { org.robolectric.shadows.ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("paywall_dismiss") && "paywall_type=Sale20" in it.msg } }
        // the plans opened from Settings during the sale: its pill leaves the paywall's last buttons free
        rule.runOnUiThread { vm.openPro("settings", null) }
        waitFor("the plans") { shown("plan-Yearly") && vm.pendingPromotion.value == null }
        assertFalse(shown("sale-pill"))
        // on a phone whose region writes its own money without cents, the dollar prices keep theirs
        org.robolectric.RuntimeEnvironment.setQualifiers("+ja-rJP")
        assertEquals("$37.49" to "$2.50", app.wallpaper5.OfferUtils.plansOf(offerings, 20).first { it.source.type == app.wallpaper5.PlanType.Yearly }.let { it.originalPrice to it.monthlyPrice })
    }

    @Test fun theSalePillsCloseHidesItForThatSaleAlsoInANewProcess() {
        waitFor("the sale pill") { shown("sale-pill") }
        val sale = vm.sale.value!!
        rule.onAllNodes(androidx.compose.ui.test.hasClickAction() and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("sale-pill")))
            .onLast().performSemanticsAction(androidx.compose.ui.semantics.SemanticsActions.OnClick)
        waitFor("the pill closed") { !shown("sale-pill") && vm.sale.value == null }
        assertTrue(rule.activity.getSharedPreferences("one4wall_promotions", 0).getBoolean("dismissed:${sale.id}", false))
        val application = rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication
        val fresh = rule.runOnUiThread { app.wallpaper5.PromoManager(application) }
        waitFor("the new process's sync") { fresh.synced.value == owner }
        assertEquals(null, fresh.sale.value)
        // the close hides that sale only (its id holds its start): another open's 20 % sale, starting an hour earlier, still runs for a new manager
        application.promoManager.saveHistory(owner, PromotionHistory(System.currentTimeMillis() - 14 * 86_400_000L - 2 * 3_600_000L, false, 0L, 0L, null))
        val next = rule.runOnUiThread { app.wallpaper5.PromoManager(application) }
        waitFor("the later sale's sync") { next.synced.value == owner }
        assertEquals(OfferType.Sale20, next.sale.value?.offer)
    }
}
