package app.ui4

import androidx.compose.ui.test.performScrollTo

import access.AccessStatus
import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import app.wallpaper5.Pro
import app.wallpaper5.Wallpaper
import app.wallpaper5.warmUpNativeGraphics
import backendserver.BackendServer
import catalogserver.CatalogServer
import com.google.firebase.auth.FirebaseAuth
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Purchases
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The free trial from the paywall, for a user the test signs in, on the backend replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class PaywallTrialTest {
    init { warmUpNativeGraphics(); finishedOnboarding() }
    private val app = ApplicationProvider.getApplicationContext<Context>()
    // the catalog's update notice put off: it would hold back the trial's reminder consent
    init { app.getSharedPreferences("one4wall_app_update", 0).edit().putString("dismissed", "5.3.0").commit() }
    private val catalog = useCatalog(CatalogServer.start())
    private val backend = useBackend(BackendServer.start())
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val vm get() = rule.activity.viewModel

    @After fun stop() {
        FirebaseAuth.getInstance().signOut()
        backend.stop()
        catalog.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(600) { rule.waitForIdle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("timed out waiting for $what: ${vm.billing.state.value.error}")
    }

    private fun click(tag: String) = rule.onAllNodesWithTag(tag).onLast().performSemanticsAction(SemanticsActions.OnClick)

    @Test fun theTrialIsReservedOncePerUserAndTrialAccessLeavesProWallpapersLocked() {
        waitFor("the signed-in free user") { vm.billing.state.value.let { it.userId == "u1" && it.customerInfo != null && it.access.status == AccessStatus.ConfirmedFree } }
        rule.closeNews()
        rule.onNodeWithTag("nav-tab-Settings").performClick()
        // the row can lie under the floating tab bar once scrolled to: tapped through its click action
        rule.onNodeWithText("See plans").performScrollTo().performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the plans") { vm.state.value.destination is Pro && rule.onAllNodesWithTag("plan-Yearly").fetchSemanticsNodes().isNotEmpty() }
        // the yearly plan starts with its free week: buying it reserves the user's trial at the backend
        click("paywall-purchase")
        waitFor("the store's answer") { vm.billing.state.value.error != null }
        assertEquals("Purchases are not available.", vm.billing.state.value.error)
        assertNotNull(backend.user("trial:u1"))
        // one trial per user: another attempt is refused
        app.getSharedPreferences("one4wall_accounts", 0).edit().remove("trial_attempt:u1").remove("trial_attempt_expiry:u1").commit()
        val refusal = runCatching { runBlocking { vm.billing.reserveTrialAttempt("u1") } }.exceptionOrNull()
        assertEquals("This One4Wall account has already used its 7-day trial. Please choose another plan.", refusal?.message)

        // a test's grant of the trial: trial access, and apply still refuses Pro wallpapers
        Purchases.grantEntitlementForTest("pro", "sub_yearly", PeriodType.TRIAL, Date(System.currentTimeMillis() + 7 * 86_400_000L))
        waitFor("trial access") { vm.state.value.access.status == AccessStatus.TrialPro }
        val pro = Wallpaper("p1", "Pro", "c", "c", "u", "u", pro = true)
        assertFalse(vm.state.value.isUnlocked(pro))
        assertTrue(vm.state.value.isAvailable(pro))
        // a download during the trial does not count toward the streak (StreakRepository.recordDownload's trial)
        waitFor("the account ready") { vm.billing.state.value.ready }
        val owner = vm.state.value.access.owner!!
        val downloads = vm.streakRepository.load(owner).progress.dailyDownloads
        rule.runOnUiThread { vm.streakRepository.recordDownload() }
        assertEquals(downloads, vm.streakRepository.load(owner).progress.dailyDownloads)
        // the trial's reminder consent: yes turns the reminder on
        waitFor("the reminder consent") { rule.onAllNodesWithText("Remind me").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Remind me").onLast().performClick()
        waitFor("the reminder on") { vm.trialReminder.state.value.let { it.optedIn && !it.ask } }
        // notifications were off and were asked for: allowing them lets the reminder go out
        val request = shadowOf(rule.activity).lastRequestedPermission
        shadowOf(rule.activity).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        @Suppress("DEPRECATION")
        rule.runOnUiThread { rule.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(0)) }
        waitFor("the reminder allowed") { vm.trialReminder.state.value.permitted }
        // the detail's Save of a Pro wallpaper during the trial is refused with the trial's message
        rule.runOnIdle { vm.showMessage(null); vm.selectWallpaper(vm.state.value.wallpapers.first { it.pro && !it.live }) }
        waitFor("the detail") { rule.onAllNodesWithTag("detail-save").fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config } }
        click("detail-save")
        assertEquals(app.getString(R.string.pro_trial_download_blocked), vm.state.value.message)
        // the info sheet's Download is refused too: WallpaperAccess leaves Pro locked during a trial
        rule.runOnIdle { vm.showMessage(null); vm.downloadWallpaper(rule.activity, vm.state.value.selected!!) }
        waitFor("the download") { !vm.state.value.busy && vm.state.value.message != null }
        assertEquals(app.getString(R.string.pro_trial_download_blocked), vm.state.value.message)
        // and its Apply (behind isUnlocked): a trial applies no Pro wallpaper
        rule.runOnIdle { vm.showMessage(null) }
        click("detail-apply")
        assertEquals(app.getString(R.string.wallpaper_pro_required), vm.state.value.message)
        // system Back closes the paywall, back to the detail it was opened over (MainShell)
        rule.runOnIdle { rule.activity.onBackPressedDispatcher.onBackPressed() }
        assertFalse(rule.activity.isFinishing)
        // a Pro live wallpaper's "Set live" starts the picker during the trial (ActionHandler's Live, behind isAvailable)
        val still = vm.state.value.selected!!
        assertTrue(still.pro && vm.state.value.access.status == AccessStatus.TrialPro)
        rule.runOnIdle { vm.selectWallpaper(still.copy(live = true, video = "https://cdn.app.example/videos/${still.id}.mp4")) }
        waitFor("the live detail") { rule.onAllNodesWithTag("detail-live").fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config } }
        // the notification permission's request is still queued: taken first, so that the next one is the picker
        while (shadowOf(rule.activity).nextStartedActivityForResult != null) Unit
        click("detail-live")
        waitFor("the picker") { shadowOf(rule.activity).peekNextStartedActivityForResult() != null }
        val picker = shadowOf(rule.activity).nextStartedActivityForResult.intent
        assertEquals(android.app.WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        shadowOf(rule.activity).receiveResult(picker, android.app.Activity.RESULT_CANCELED, null)
        rule.runOnIdle { vm.selectWallpaper(still) }
        // its Edit opens during the trial, but the creation's plain Save is refused as the download is (CreationController.export)
        waitFor("the detail again") { rule.onAllNodesWithTag("detail-edit").fetchSemanticsNodes().any { SemanticsProperties.Disabled !in it.config } }
        click("detail-edit")
        waitFor("the editor") { vm.creations.state.value.project != null && rule.onAllNodesWithTag("creation-editor").fetchSemanticsNodes().isNotEmpty() }
        click("creation-export")
        assertEquals(app.getString(R.string.pro_trial_download_blocked), vm.creations.state.value.message)
    }
}
