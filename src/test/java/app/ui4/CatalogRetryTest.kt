package app.ui4

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.performSemanticsAction
import app.wallpaper5.CatalogSort
import app.wallpaper5.warmUpNativeGraphics
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import androidx.compose.ui.test.onFirst
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The listing's retry (HomeActionCallback kind 20) as MainActivity shows it while the catalog is down. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CatalogRetryTest {
    init { finishedOnboarding() }
    init { warmUpNativeGraphics() }
    // The catalog's address answers nothing as the app starts.
    private val port = useCatalog(CatalogServer.start()).let { it.stop(); java.net.URI(it.url).port }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test fun theBrowseHomeThatCouldNotLoadStopsItsProgress() {
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("nav-tab-Browse").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("nav-tab-Browse").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntil(30_000) { rule.activity.viewModel.browseState.value.error != null }
        rule.waitForIdle()
        val spinning = SemanticsMatcher.expectValue(SemanticsProperties.ProgressBarRangeInfo, ProgressBarRangeInfo.Indeterminate)
        rule.onAllNodes(spinning and hasAnyAncestor(hasTestTag("browse-home"))).assertCountEquals(0)
        // its error shows, and its Try again loads the home once the catalog answers (ViewModelAction kind 4)
        val status = hasAnyAncestor(hasTestTag("browse-status"))
        rule.onNode(hasText(rule.activity.getString(R.string.catalog_load_failed)) and status).assertExists()
        val server = CatalogServer.start(port)
        try {
            rule.onNode(hasClickAction() and status).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(30_000) { rule.activity.viewModel.browseState.value.let { it.ready && it.error == null } }
        } finally {
            server.stop()
        }
    }

    @Test fun noFavouritesListNothingWithoutAskingTheCatalog() {
        val vm = rule.activity.viewModel
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("catalog-favorites").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithTag("catalog-favorites").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitUntilIdle(30_000) { vm.state.value.let { it.favoritesOnly && !it.loading } }
        // the empty favourites, as with the catalog there, not its load error
        assertEquals(null, vm.state.value.error)
        rule.waitUntil(20_000) { rule.onAllNodesWithTag("catalog-empty").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test fun aDropReadFromTheSavedPageGetsItsCountdownOnceTheCatalogAnswers() {
        val vm = rule.activity.viewModel
        fun waitFor(condition: () -> Boolean) = rule.waitUntilIdle(30_000, condition)
        fun showDailyAgain() = listOf("Browse", "Daily").forEach { rule.onNodeWithTag("nav-tab-$it").performSemanticsAction(SemanticsActions.OnClick) }
        waitFor { rule.onAllNodesWithTag("nav-tab-Browse").fetchSemanticsNodes().isNotEmpty() }
        var server = CatalogServer.start(port)
        try {
            showDailyAgain()
            waitFor { vm.dailyDrop.value?.nextAt != null }
        } finally {
            server.stop()
        }
        // picked again offline: the saved drop, with no next drop to count down to
        (rule.activity.application as One4WallApplication).httpClient().cache?.evictAll()
        rule.runOnUiThread { vm.dailyDrop.value = null; vm.refreshDailyDrop() }
        waitFor { vm.dailyDrop.value != null && !vm.dailyDropLoading.value }
        assertEquals(null, vm.dailyDrop.value!!.nextAt)
        // back online, Daily shown again picks it anew
        server = CatalogServer.start(port)
        try {
            showDailyAgain()
            waitFor { rule.onAllNodesWithText("Next drop in", substring = true).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            server.stop()
        }
    }

    @Test fun theRetryLoadsTheListingOnceTheCatalogAnswersAndASavedPageSaysItIsOffline() {
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("catalog-retry").fetchSemanticsNodes().isNotEmpty() }
        // the footer says so in the app's words, not the connection's
        rule.onNodeWithTag("catalog-error").assertTextEquals(rule.activity.getString(R.string.catalog_load_failed))
        val server = CatalogServer.start(port)
        try {
            rule.onNodeWithTag("catalog-retry").performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(30_000) { rule.activity.viewModel.state.value.wallpapers.isNotEmpty() }
            // the collections' own Try again (loadCollections) brings the feed's chips
            rule.onNode(hasText(rule.activity.getString(R.string.catalog_retry)) and hasClickAction() and !hasTestTag("catalog-retry")).performSemanticsAction(SemanticsActions.OnClick)
            rule.waitUntil(30_000) { rule.activity.viewModel.state.value.collections.isNotEmpty() }
            // today's drop comes back with the listing
            rule.waitUntil(30_000) { rule.onAllNodesWithTag("daily-drop").fetchSemanticsNodes().isNotEmpty() }
            // the popular order interleaves free and pro pages (PurchaseCoroutine2.loadCatalog), kept as well
            rule.runOnUiThread { rule.activity.viewModel.sort(CatalogSort.Popular) }
            rule.waitUntil(30_000) { rule.activity.viewModel.state.value.let { it.sort == CatalogSort.Popular && !it.loading && it.wallpapers.isNotEmpty() } }
        } finally {
            server.stop()
        }
        // down again, past the HTTP cache's two minutes: a refresh shows the saved page with the offline note
        (rule.activity.application as One4WallApplication).httpClient().cache?.evictAll()
        rule.runOnUiThread { rule.activity.viewModel.refresh() }
        rule.waitUntil(30_000) { rule.onAllNodesWithText(rule.activity.getString(R.string.gallery_offline)).fetchSemanticsNodes().isNotEmpty() }
        // the latest order's saved page too
        rule.runOnUiThread { rule.activity.viewModel.sort(CatalogSort.Latest) }
        rule.waitUntil(30_000) { rule.activity.viewModel.state.value.let { it.sort == CatalogSort.Latest && !it.loading && it.error == null && it.offline && it.wallpapers.isNotEmpty() } }
        // a heart given offline keeps the saved page: the feed's key has no favourites
        val first = rule.activity.viewModel.state.value.wallpapers.first()
        rule.onAllNodesWithTag("favorite-" + first.id).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        rule.runOnUiThread { rule.activity.viewModel.refresh() }
        rule.waitUntil(30_000) { rule.activity.viewModel.state.value.let { it.favorites == setOf(first.id) && !it.loading && (it.error != null || it.wallpapers.isNotEmpty()) } }
        assertEquals(null, rule.activity.viewModel.state.value.error)
        // a search left on Browse is not part of the feed's key: Daily shown again still finds its saved page
        rule.onNodeWithTag("nav-tab-Browse").performSemanticsAction(SemanticsActions.OnClick)
        // the Browse home does not show the feed's saved page, nor say that it does
        rule.waitUntil(30_000) { rule.onAllNodesWithTag("browse-home").fetchSemanticsNodes().isNotEmpty() }
        assertTrue(rule.activity.viewModel.state.value.offline && rule.onAllNodesWithText(rule.activity.getString(R.string.gallery_offline)).fetchSemanticsNodes().isEmpty())
        rule.runOnUiThread { rule.activity.viewModel.search("sunset") }
        rule.waitUntil(30_000) { rule.activity.viewModel.state.value.let { it.search == "sunset" && !it.loading && (it.error != null || it.wallpapers.isNotEmpty()) } }
        // the search, never saved, fails, and its empty listing does not say that it shows the saved wallpapers
        assertTrue(rule.activity.viewModel.state.value.error != null)
        assertTrue(rule.onAllNodesWithText(rule.activity.getString(R.string.gallery_offline)).fetchSemanticsNodes().isEmpty())
        rule.onNodeWithTag("nav-tab-Daily").performSemanticsAction(SemanticsActions.OnClick)
        rule.waitForIdle()
        rule.waitUntil(30_000) { rule.activity.viewModel.state.value.let { it.destination == Destination.Daily && !it.loading && (it.error != null || it.wallpapers.isNotEmpty()) } }
        assertEquals(null, rule.activity.viewModel.state.value.error)
        assertTrue(rule.activity.viewModel.state.value.offline)
    }
}
