/*
 * Drives MainActivity under Robolectric from the Settings tab to check where the studio's app
 * links lead. The first test shows the perks entry only after a paid entitlement is granted,
 * installs one of the apps through the shadow package manager, then taps rows of the perks
 * AlertDialog and reads the intent each tap started. The second test taps a studio card with no
 * entitlement granted and checks its market link.
 */
package app.ui4

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.wallpaper5.warmUpNativeGraphics
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

/** The studio's perks from Settings: for a paid subscriber, each app opens its pro screen, or its store page. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PerksTest {
    /**
     * Runs before the rule below is built, so graphics and the finished onboarding are in place
     * before MainActivity starts.
     */
    init { warmUpNativeGraphics(); finishedOnboarding() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Searches the dialog's view tree depth first for the first TextView whose text begins with
     * the name; startsWith lets a row carry more text after it, and the last !! fails the test if
     * no row matches.
     */
    private fun row(dialog: AlertDialog, name: String): View {
        fun find(view: View): View? = when {
            view is TextView && view.text.startsWith(name) -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(dialog.window!!.decorView)!!
    }

    @Test fun aPaidSubscriberOpensAnInstalledAppsProScreenOrTheStorePage() {
        // Waits up to 20 seconds for the tab bar to be composed before tapping it.
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        // Without a paid subscription there are no perks.
        assertTrue(rule.onAllNodesWithText("Studio perks").fetchSemanticsNodes().isEmpty())
        // Granted with no trial period, so the user counts as a paid subscriber and the perks
        // entry can appear.
        Purchases.grantEntitlementForTest("pro", "sub_yearly")
        rule.waitUntil(20_000) { rule.onAllNodesWithText("Studio perks").fetchSemanticsNodes().isNotEmpty() }
        // Only this app is installed, so its row can open the app itself while the other row has
        // nothing installed to open.
        shadowOf(rule.activity.packageManager).installPackage(PackageInfo().apply { packageName = "com.cyvinix.one4home"; longVersionCode = 3 })

        rule.onNodeWithText("Studio perks").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        // The dialog opened by the perks tap is the latest one shown.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        row(dialog, "One4Home").performClick()
        val proScreen = shadowOf(rule.activity).nextStartedActivity
        assertEquals("one4home://pro?src=one4wall&offer=x4h", proScreen.dataString)
        assertEquals("com.cyvinix.one4home", proScreen.`package`)

        row(dialog, "One4Widgets").performClick()
        val store = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.startsWith("https://play.google.com/store/apps/details?id=com.cyvinix.one4widgets&referrer="))
        // getQueryParameter decodes the referrer, so the encoded value in the link must decode to
        // exactly these three fields.
        assertEquals("utm_source=one4wall&utm_medium=cross_promo&utm_campaign=o4h50", store.data!!.getQueryParameter("referrer"))
    }

    @Test fun aStudioCardOpensItsAppsStorePage() {
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        // Scrolled to and clicked through its semantics action, since the card may start off
        // screen.
        rule.onNodeWithTag("studio-app-one4home").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        val store = shadowOf(rule.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=com.cyvinix.one4home", store.dataString)
    }
}
