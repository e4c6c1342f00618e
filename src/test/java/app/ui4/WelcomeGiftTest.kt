/*
 * Seeds the onboarding preferences for the GiftFirst arm, launches MainActivity and waits for the
 * onboarding's wallpaper list to start with a Pro wallpaper. It then picks that wallpaper, presses
 * the primary button and applies it. Afterwards it checks through the activity's view model and
 * WelcomeGiftClaim that only that wallpaper is unlocked and kept, and that a second claim is
 * rejected.
 */
package app.ui4

import android.content.Context
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.wallpaper5.Wallpaper
import app.wallpaper5.WelcomeGiftClaim
import app.wallpaper5.warmUpNativeGraphics
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The welcome gift: the onboarding's GiftFirst arm offers one Pro wallpaper, claimed once by applying it. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class WelcomeGiftTest {
    init { warmUpNativeGraphics() }
    /**
     * Started when each test instance is built and stopped by stop() after the test, so each test
     * gets a fresh catalog server.
     */
    private val server = useCatalog(CatalogServer.start())
    @get:Rule val rule = createEmptyComposeRule()

    @After fun stop() = server.stop()

    /**
     * Waits up to 30 seconds for a node with the tag, because screens appear only after the
     * catalog has loaded.
     */
    private fun step(tag: String) = rule.waitUntilAtLeastOneExists(hasTestTag(tag), 30_000)

    @Test fun theGiftIsClaimedOnceAndStaysUnlocked() {
        // a first start enrolled in the GiftFirst arm, on its wallpaper picker with one category picked
        val app = ApplicationProvider.getApplicationContext<Context>()
        // commit() writes synchronously, so the values are stored before the launched activity
        // reads them.
        app.getSharedPreferences("one4wall_onboarding", 0).edit().putString("personal_arm", "gift_first").putInt("page", 2)
            .putStringSet("selected", setOf("landscape")).commit()
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        step("personal-onboarding")
        lateinit var gift: Wallpaper
        lateinit var other: Wallpaper
        // Polls until the first listed wallpaper is Pro, then picks another Pro wallpaper with a
        // different id; first() throws if there is none, which fails the test.
        rule.waitUntil(30_000) {
            var shown = false
            scenario.onActivity { a ->
                val walls = a.viewModel.onboardingController.state.value.walls
                walls.firstOrNull()?.takeIf { it.pro }?.let { gift = it; other = walls.first { w -> w.pro && w.id != it.id }; shown = true }
            }
            shown
        }
        // the most downloaded Pro wallpaper of the category, locked for this free user until claimed
        assertEquals("27", gift.id)
        // Checked before the claim, so the later unlock can only come from applying the gift.
        scenario.onActivity { a -> assertFalse(a.viewModel.state.value.isUnlocked(gift)) }
        step("onboarding-wallpaper-${gift.id}")
        // Selects the gift tile, then the primary button moves on to the step that shows the apply
        // button.
        rule.onNodeWithTag("onboarding-wallpaper-${gift.id}").performSemanticsAction(SemanticsActions.OnClick)
        rule.onNodeWithTag("onboarding-primary").performSemanticsAction(SemanticsActions.OnClick)
        step("onboarding-apply")
        rule.onNodeWithTag("onboarding-apply").performSemanticsAction(SemanticsActions.OnClick)
        // The claim is stored when giftApplied turns true, so the unlock checks below only run
        // after that.
        rule.waitUntil(30_000) { var applied = false; scenario.onActivity { applied = it.viewModel.onboardingController.state.value.giftApplied }; applied }
        scenario.onActivity { a ->
            assertTrue(a.viewModel.state.value.isUnlocked(gift))
            assertFalse(a.viewModel.state.value.isUnlocked(other))
            // kept for the next start
            assertTrue(WelcomeGiftClaim(a).isClaimed(gift))
            // claimed once: no other wallpaper can be claimed after it
            assertThrows(IllegalArgumentException::class.java) { (a.application as One4WallApplication).wallpaperUnlocks().claim(other) }
        }
        // Closes the activity so it does not carry over into later tests.
        scenario.close()
    }
}
