package app.ui4

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.unit.sp
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    init { finishedOnboarding() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun tabBarShowsEveryDestinationAndSwitchesTheShownOne() {
        tabsSwitch()
        // a phone's pill sets its tabs side by side, where the rail stacks them
        assertTrue(rule.onNodeWithTag("nav-tab-Daily").getBoundsInRoot().left > rule.onNodeWithTag("nav-tab-Browse").getBoundsInRoot().left)
    }

    /** A wide window, from 600 dp on (MainRoot's compact), navigates with the side rail instead of the bottom pill. */
    @Config(qualifiers = "w600dp-h900dp")
    @Test fun wideWindowTabsAreOnTheSideRail() {
        tabsSwitch()
        // the rail stacks its tabs, where the pill sets them side by side
        val browse = rule.onNodeWithTag("nav-tab-Browse").getBoundsInRoot()
        val settings = rule.onNodeWithTag("nav-tab-Settings").getBoundsInRoot()
        assertTrue(settings.top > browse.top && settings.left == browse.left)
    }

    private fun tabsSwitch() {
        // the tabs show once the app's start (StartupSync) has run
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("nav-tab-Daily").fetchSemanticsNodes().isNotEmpty() }
        for (tab in Destination.entries) rule.onNodeWithTag("nav-tab-" + tab.name).assertExists()
        rule.onNodeWithTag("nav-tab-Daily").assertIsSelected()
        // the Daily title, drawn by the first commit's SettingSectionHeader in displaySmall
        assertEquals(40.sp, rule.onAllNodesWithText("One4Wall").onFirst().textLayout().layoutInput.style.fontSize)

        rule.onNodeWithTag("nav-tab-Browse").performClick()
        rule.waitForIdle()
        assertEquals(Destination.Browse, rule.activity.viewModel.state.value.destination)
        rule.onNodeWithTag("nav-tab-Browse").assertIsSelected()
        rule.onNodeWithTag("nav-tab-Daily").assertIsNotSelected()
    }
}
