/*
 * Runs two screen tests on DetailScreenTest's view model, compose rule and waiting helpers. The
 * first test picks the For You filter from the filter sheet and toggles one interest on the view
 * model. It then follows the count button into Settings' for_you page. The second test runs in a
 * wide window and opens the first feed wallpaper's detail. It checks the layout by comparing
 * semantics bounds in root coordinates, then reads the title's laid-out font size.
 */
package app.ui4

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performSemanticsAction
import org.junit.Assert.assertTrue
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The catalog's and the detail's first-commit parts from MainActivity, on the catalog stand-in. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class BrowsePartsTest : DetailScreenTest() {

    @Test fun theForYouSheetsButtonCountsTheInterestsAndOpensThem() {
        waitFor("the feed") { vm.state.value.wallpapers.isNotEmpty() }
        click("catalog-filters-open")
        click("option-Show-foryou")
        waitFor("the interests prompt") { vm.state.value.filter == app.wallpaper5.CatalogAccess.ForYou && text("Choose your interests") }
        vm.toggleInterest("space")
        waitFor("the count") { text("Interests: 1") }
        // The count text can match more than one node, so the last match gets the click, sent
        // through its semantics OnClick action.
        rule.onAllNodesWithText("Interests: 1").onLast().performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the interests in Settings") { vm.state.value.destination == Destination.Settings && vm.settingsPage.value == "for_you" }
    }

    /**
     * These method-level qualifiers replace the class's phone size, so this test gets a
     * 900dp-wide, 600dp-tall window.
     */
    @Test @Config(qualifiers = "w900dp-h600dp-mdpi") fun aWideDetailPutsThePreviewBesideTheTitleAndTheActions() {
        waitFor("the feed") { vm.state.value.wallpapers.isNotEmpty() }
        val wallpaper = vm.state.value.wallpapers.first()
        // the listing's wallpapers open on a wide window too
        rule.onNodeWithTag("daily-grid").performScrollToKey(wallpaper.id)
        rule.onNodeWithTag("wallpaper-" + wallpaper.id).performClick()
        waitFor("the detail") { shown("detail-favorite") }
        val preview = rule.onAllNodesWithTag("detail-preview").onLast().fetchSemanticsNode().boundsInRoot
        val title = rule.onAllNodesWithText(wallpaper.title).onLast().fetchSemanticsNode().boundsInRoot
        val actions = rule.onAllNodesWithTag("detail-favorite").onLast().fetchSemanticsNode().boundsInRoot
        // For the layout to count as side by side, the preview's right edge must not pass the left
        // edge of the title or of the actions, and the title's bottom must sit at or above the
        // actions' top.
        assertTrue(preview.right <= title.left && preview.right <= actions.left && title.bottom <= actions.top)
        // the title as the first commit's compact SectionHeader draws it (headlineSmall)
        assertEquals(24.sp, rule.onAllNodesWithText(wallpaper.title).onLast().textLayout().layoutInput.style.fontSize)
    }
}
