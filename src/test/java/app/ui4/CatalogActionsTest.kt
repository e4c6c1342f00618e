package app.ui4

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper
import org.robolectric.RobolectricTestRunner

/** The Daily and Browse listings as the main screen's view model loads them from the catalog. */
@RunWith(RobolectricTestRunner::class)
class CatalogActionsTest {
    init { finishedOnboarding() }
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val server = CatalogServer.start()

    @After fun stop() = server.stop()

    @Test fun dailyShuffleAndBrowseByTagTrendingAndPaging() {
        rule.activity.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
        val vm = rule.activity.viewModel
        fun loaded(): AppState {
            repeat(1200) { if (vm.state.value.loading) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } }
            return vm.state.value.also { assertEquals(null, it.error) }
        }
        vm.shuffleCatalog(refresh = true)
        assertEquals(48, loaded().wallpapers.size)
        vm.loadNextCatalogPage()
        assertEquals(54, loaded().wallpapers.map { it.id }.toSet().size)

        vm.selectTag("sunset")
        assertEquals(Destination.Browse, vm.state.value.destination)
        assertTrue(loaded().wallpapers.size == 7 && vm.state.value.wallpapers.all { it.title.startsWith("Sunset") })

        // Trending leaves the free/pro split to the client: free and pro rows interleave
        vm.updateSearchQuery("")
        vm.openTrending()
        val trending = loaded().wallpapers
        assertEquals(listOf(false, true, false, true), trending.take(4).map { it.pro })
        assertEquals(listOf("56", "52"), trending.filter { !it.pro }.take(2).map { it.id })
        // the next page: the free rows after the first 24 (no pro row is left)
        vm.loadNextCatalogPage()
        assertEquals(54, loaded().wallpapers.map { it.id }.toSet().size)
    }
}
