package app.ui4

import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The user's library from MainActivity on the catalog stand-in: favourites, collections, hidden wallpapers and For you. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class LibraryTest : DetailScreenTest() {
    private fun listed() = vm.state.value.let { if (it.loading) null else it.wallpapers }

    @Test fun aFavouriteFromTheGridAndTheDetailIsListedInTheFavourites() {
        waitFor("the feed") { listed()?.size == 48 }
        val (first, second) = listed()!!.take(2)
        click("favorite-" + first.id)
        open(second)
        rule.onAllNodesWithTag("detail-favorite").onLast().performScrollTo().performClick()
        waitFor("two favourites") { vm.state.value.favorites == setOf(first.id, second.id) }
        assertEquals(setOf(first.id, second.id), vm.preferences.getStringSet("favorites", null))
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        waitFor("the feed") { !shown("wallpaper-detail") }
        // the header's heart lists the favourites only; a heart taken back drops its wallpaper
        click("catalog-favorites")
        waitFor("the favourites") { vm.state.value.favoritesOnly && listed()?.size == 2 }
        click("favorite-" + first.id)
        waitFor("one favourite") { listed()?.map { it.id } == listOf(second.id) }
        vm.openFavorites()
        waitFor("the favourites again") { listed()?.map { it.id } == listOf(second.id) }
        assertTrue(shown("catalog-favorites"))
    }
}
