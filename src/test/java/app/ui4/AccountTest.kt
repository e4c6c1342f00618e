package app.ui4

import androidx.compose.ui.semantics.SemanticsActions

import androidx.compose.ui.test.performSemanticsAction

import androidx.compose.ui.test.performScrollTo

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.wallpaper5.warmUpNativeGraphics
import backendserver.BackendServer
import catalogserver.CatalogServer
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The account from Settings: a user that the test signs in, their sign-out and their account's deletion. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class AccountTest {
    init { finishedOnboarding() }
    init { warmUpNativeGraphics() }
    private val catalog = useCatalog(CatalogServer.start())
    private val backend = useBackend(BackendServer.start())
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
        catalog.stop()
    }

    private fun waitFor(what: () -> Boolean) = rule.waitUntilIdle(20_000, what)

    /** Opens Settings and waits for the signed-in user's row. */
    private fun openAccount() {
        waitFor { rule.onAllNodesWithTag("nav-tab-Settings").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        waitFor { rule.onAllNodesWithText("Ann").fetchSemanticsNodes().isNotEmpty() }
    }

    private fun confirm(row: String) {
        // the row can lie under the floating tab bar once scrolled to: tapped through its click action
        rule.onNode(hasText(row) or hasContentDescription(row)).performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithText("Cancel").assertExists()
        rule.onNodeWithTag("account-confirm").performClick()
    }

    @Test fun aSignedInUserRegistersTheDeviceSyncsTheProfileAndSignsOut() {
        openAccount()
        waitFor { backend.user("u1") != null }
        assertTrue(backend.registered("u1"))
        assertEquals("ann@example.com", backend.user("u1")!!.getString("email"))
        assertEquals("u1", Purchases.sharedInstance.appUserID)
        waitFor { rule.activity.viewModel.billing.state.value.profile?.optString("id") == "u1" }

        val billing = rule.activity.viewModel.billing
        val earlierGuest = billing.guestOwner
        // a sale notice of the account's, tapped while its sheet could not open yet, still waits
        rule.activity.viewModel.pendingPromotion.value = app.wallpaper5.PendingPromotion(billing.state.value.access.owner!!, app.wallpaper5.OfferType.Sale20, null)
        confirm("Log out")
        waitFor { rule.onAllNodesWithText("Sign in with Google").fetchSemanticsNodes().isNotEmpty() }
        // the row's button is its icon alone, described by the label: the title beside it keeps one line
        assertEquals(1, rule.onNodeWithText("Sign in with Google").textLayout().lineCount)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertNull(rule.activity.viewModel.billing.state.value.userId)
        assertTrue(Purchases.sharedInstance.isAnonymous)
        // the guest that follows is ready, as the jobs that wait for the account need
        waitFor { rule.activity.viewModel.billing.state.value.ready }
        // a fresh guest owner, whose access the state holds: the next guest inherits no earlier guest's access (BillingManager.signOut)
        assertTrue(billing.guestOwner != earlierGuest && billing.state.value.access.owner == billing.guestOwner)
        // the account's waiting promotion is not the guest's (PromoManager.onAccount)
        assertNull(rule.activity.viewModel.pendingPromotion.value)
        // and keeps it on the device for the next start (BillingManager.signOut's guest_owner)
        assertEquals(billing.guestOwner, rule.activity.getSharedPreferences("one4wall_accounts", 0).getString("guest_owner", null))
        // a log-out leaves the account on the backend; only Delete account removes it
        assertTrue(backend.user("u1") != null)
    }

    @Test fun deletingTheAccountRemovesTheUserFromTheBackend() {
        openAccount()
        waitFor { backend.user("u1") != null }
        // what the device keeps of u1 (the accounts' access, profile and billing id, the streak's progress) goes with the account (clearLocalAccountData)
        val accounts = rule.activity.getSharedPreferences("one4wall_accounts", 0)
        val streak = rule.activity.getSharedPreferences("one4wall_streak", 0).apply { edit().putString("progress:u1", """{"progress":{},"events":[]}""").commit() }
        // as are its original purchase id, credit links and trial attempt (clearLocalAccountData's keys)
        accounts.edit().putString("original_purchase:u1", "u1").putStringSet("credit_links:u1", setOf("guest-1"))
            .putString("trial_attempt:u1", "attempt-1").putLong("trial_attempt_expiry:u1", 1L).commit()
        val kept = { listOf("access:u1", "profile:u1", "billing_id:u1", "original_purchase:u1", "credit_links:u1", "trial_attempt:u1", "trial_attempt_expiry:u1").filter { accounts.contains(it) } + listOf("progress:u1").filter { streak.contains(it) } }
        waitFor { kept().size == 8 }
        // a deletion that cannot reach the backend shows its error under the row and deletes nothing (runAction's shown error)
        val settings = rule.activity.getSharedPreferences("one4wall_catalog", 0)
        settings.edit().putString("backend_url", BackendServer.start().also { it.stop() }.url).commit()
        confirm("Delete account")
        val billing = rule.activity.viewModel.billing
        waitFor { billing.state.value.let { it.error != null && !it.isLoading } }
        rule.onNodeWithText(billing.state.value.error!!).assertExists()
        // the paywall opened next does not show that error as its own
        rule.runOnUiThread { rule.activity.viewModel.openPro("settings", null) }
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithTag("paywall-error").fetchSemanticsNodes().isEmpty())
        rule.runOnUiThread { rule.activity.viewModel.closePro() }
        assertTrue(FirebaseAuth.getInstance().currentUser != null && backend.user("u1") != null && kept().size == 8)
        settings.edit().putString("backend_url", backend.url).commit()
        // a sign-in older than 5 minutes deletes nothing: the user signs in again first (DeleteAccountTask's auth_time check)
        val auth = FirebaseAuth.getInstance()
        auth.f = ag.d_2(auth, "u1", "ann@example.com", "Ann", System.currentTimeMillis() - 6 * 60_000)
        confirm("Delete account")
        waitFor { billing.state.value.let { it.error == "Please sign in again before deleting your account." && !it.isLoading } }
        assertTrue(backend.user("u1") != null && kept().size == 8)
        // nor does the paywall opened again (what it kept from its first opening goes when it closes)
        rule.runOnUiThread { rule.activity.viewModel.openPro("settings", null) }
        rule.waitForIdle()
        assertTrue(rule.onAllNodesWithTag("paywall-error").fetchSemanticsNodes().isEmpty())
        rule.runOnUiThread { rule.activity.viewModel.closePro() }
        auth.signInForTest("u1", "ann@example.com", "Ann")
        confirm("Delete account")
        waitFor { backend.user("u1") == null && rule.onAllNodesWithText("Sign in with Google").fetchSemanticsNodes().isNotEmpty() }
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(emptyList<String>(), kept())
    }
}
