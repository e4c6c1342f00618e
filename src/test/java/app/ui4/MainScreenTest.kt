package app.ui4

import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun tabBarShowsEveryDestinationAndSwitchesTheShownOne() {
        for (tab in Destination.entries) rule.onNodeWithTag("nav-tab-" + tab.name).assertExists()
        rule.onNodeWithTag("nav-tab-Daily").assertIsSelected()

        rule.onNodeWithTag("nav-tab-Browse").performClick()
        rule.waitForIdle()
        assertEquals(Destination.Browse, rule.activity.viewModel.state.value.destination)
        rule.onNodeWithTag("nav-tab-Browse").assertIsSelected()
        rule.onNodeWithTag("nav-tab-Daily").assertIsNotSelected()
    }
}
