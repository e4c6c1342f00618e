package app.ui4

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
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
    init {
        // The interests picked in onboarding, which the For you feed follows.
        androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSharedPreferences("one4wall_native_preferences", 0).edit().putStringSet("interests", setOf("space")).commit()
    }

    private fun listed() = vm.state.value.let { if (it.loading) null else it.wallpapers }

    @Test fun aFavouriteFromTheGridAndTheDetailIsListedInTheFavourites() {
        waitFor("the feed") { listed()?.size == 48 }
        val (first, second) = listed()!!.take(2)
        click("favorite-" + first.id)
        open(second)
        rule.onAllNodesWithTag("detail-favorite").onLast().performScrollTo().performClick()
        waitFor("two favourites") { vm.state.value.favorites == setOf(first.id, second.id) }
        // the detail's filled heart shows on the dark theme: in the icon's square, its darkest pixels stand apart from its lightest
        val heart = rule.onAllNodesWithTag("detail-favorite").onLast().fetchSemanticsNode().boundsInRoot.center
        val half = (10 * rule.activity.resources.displayMetrics.density).toInt()
        val shot = rule.screen()
        val light = shot.luminances(heart.x.toInt() - half until heart.x.toInt() + half, heart.y.toInt() - half until heart.y.toInt() + half)
        assertTrue(light.max() - light.min() > 0.5f)
        assertEquals(setOf(first.id, second.id), vm.preferences.getStringSet("favorites", null))
        // the system's back closes the detail, as its close does, and the app stays
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        waitFor("the feed") { !shown("wallpaper-detail") }
        assertTrue(!rule.activity.isFinishing)
        // the header's heart lists the favourites only; a heart taken back drops its wallpaper
        click("catalog-favorites")
        waitFor("the favourites") { vm.state.value.favoritesOnly && listed()?.size == 2 }
        // the listing's count is the favourites'
        val favourites = LocalizedStrings.getLocalizedString(rule.activity, "favorites") + " \u00b7 "
        assertTrue(text(favourites + 2))
        // with no shuffle: the daily feed's shuffle would leave them in their order
        assertTrue(!shown("catalog-shuffle"))
        click("favorite-" + first.id)
        waitFor("one favourite") { listed()?.map { it.id } == listOf(second.id) }
        waitFor("its count") { text(favourites + 1) }
        // a heart taken back and given again in the detail keeps the wallpaper listed
        open(second)
        repeat(2) { rule.onAllNodesWithTag("detail-favorite").onLast().performScrollTo().performClick() }
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        waitFor("the favourite listed again") { vm.state.value.selected == null && listed()?.map { it.id } == listOf(second.id) }
        // a tag of a favourite searches the catalog, not the favourites
        open(second)
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        val tag = second.tags.split(',').first { it.isNotBlank() && !it.startsWith("pair_") }.trim()
        rule.onAllNodesWithTag("info-tag-$tag").onLast().performScrollTo().performClick()
        waitFor("the tag's listing") { vm.state.value.destination == Destination.Browse && !vm.state.value.favoritesOnly && listed()?.isNotEmpty() == true }
        vm.openFavorites()
        waitFor("the favourites again") { listed()?.map { it.id } == listOf(second.id) }
        assertTrue(shown("catalog-favorites"))
        // a heart given on the Browse home (the tag's search put away), which shows the catalog's sections, joins them
        rule.runOnIdle { vm.search("") }
        click("nav-tab-Browse")
        waitFor("the Browse home") { shown("browse-home") }
        rule.runOnIdle { vm.toggleFavorite(first) }
        click("nav-tab-Daily")
        waitFor("the new favourite listed") { listed()?.map { it.id }?.toSet() == setOf(first.id, second.id) }
        // the next start reads the hearts back
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        rule.activityRule.scenario.recreate()
        waitFor("the favourites after a restart") { vm.state.value.favorites == setOf(first.id, second.id) }
    }

    @Test fun theFavouritesTakeTheFilterSheetsLiveChoice() {
        waitFor("the feed") { listed()?.size == 48 }
        val still = listed()!!.first { !it.live }
        val live = listed()!!.first { it.live }
        for (wallpaper in listOf(still, live)) {
            rule.onAllNodesWithTag("daily-grid").onLast().performScrollToKey(wallpaper.id)
            click("favorite-" + wallpaper.id)
        }
        rule.onAllNodesWithTag("daily-grid").onLast().performScrollToKey("header")
        click("catalog-favorites")
        waitFor("the favourites") { vm.state.value.favoritesOnly && listed()?.size == 2 }
        click("catalog-filters-open")
        click("option-Show-live")
        waitFor("the live favourite alone") { listed()?.map { it.id } == listOf(live.id) }
    }

    /** Hides [wallpaper] from its detail's info sheet. */
    private fun hide(wallpaper: app.wallpaper5.Wallpaper) {
        open(wallpaper)
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        waitFor("the info sheet") { shown("wallpaper-hide") }
        rule.onAllNodesWithTag("wallpaper-hide").onLast().performScrollTo().performClick()
        waitFor("${wallpaper.id} hidden") { vm.state.value.selected == null && listed()?.none { it.id == wallpaper.id } == true }
    }

    @Test fun aHideIsUndoneAndTheHiddenPageUnhidesOneAndThenAllAfterItsConfirmation() {
        waitFor("the feed") { listed()?.size == 48 }
        val (first, second, third) = listed()!!.take(3)
        hide(first)
        rule.onAllNodesWithText("Undo").onLast().performClick()
        waitFor("the undo") { listed()?.first() == first && first.id !in vm.hiddenWallpapers.value.entries.map { it.wallpaper.id } }
        // an undo taken after the header's heart switched to the favourites leaves it out of them
        hide(first)
        click("catalog-favorites")
        rule.onAllNodesWithText("Undo").onLast().performClick()
        waitFor("the favourites") { vm.hiddenUndo.value == null && vm.state.value.favoritesOnly && listed() != null }
        assertTrue(listed()!!.none { it.id == first.id })
        click("catalog-favorites")
        waitFor("the feed again") { listed()?.size == 48 }
        // the undo puts a wallpaper back in its own place, not first
        hide(second)
        rule.onAllNodesWithText("Undo").onLast().performClick()
        waitFor("the undo in place") { listed()?.take(3) == listOf(first, second, third) }
        hide(second)
        hide(third)
        // What is stored reads back (parseWallpaperRef) as the next start lists it, newest first.
        val stored = org.json.JSONArray(app().getSharedPreferences("one4wall_hidden_ids", 0).getString("wallpapers", "[]"))
        assertEquals(listOf(third.id, second.id), (0 until stored.length()).mapNotNull { app.wallpaper3.parseWallpaperRef(stored.getJSONObject(it))?.wallpaper?.id })
        // the next start reads the hidden page back from them (hiddenWallpapers loaded from the preferences)
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        rule.activityRule.scenario.recreate()
        waitFor("the feed after a restart") { listed() != null }
        assertEquals(listOf(third.id, second.id), vm.hiddenWallpapers.value.entries.map { it.wallpaper.id })
        click("nav-tab-Settings")
        waitFor("the settings") { shown("settings-list") }
        rule.onAllNodesWithText("Hidden wallpapers").onLast().performClick()
        waitFor("the hidden page") { shown("hidden-" + second.id) && shown("hidden-" + third.id) }
        click("unhide-" + second.id)
        waitFor("one unhidden") { !shown("hidden-" + second.id) }
        click("unhide-all")
        waitFor("the confirmation") { shown("unhide-all-confirm") }
        assertTrue(rule.onAllNodesWithText(app().getString(cyvinix.wallpaper.one4wall.R.string.unhide_all_title)).fetchSemanticsNodes().isNotEmpty())
        // its Cancel unhides nothing (HiddenItemsAction: kind 0 alone unhides); the confirmation is opened again
        rule.onAllNodesWithText(app().getString(cyvinix.wallpaper.one4wall.R.string.cancel)).onLast().performClick()
        waitFor("the confirmation closed") { !shown("unhide-all-confirm") }
        assertTrue(shown("hidden-" + third.id) && third.id in app().idSet.hiddenIds())
        click("unhide-all")
        waitFor("the confirmation again") { shown("unhide-all-confirm") }
        click("unhide-all-confirm")
        waitFor("none hidden") { shown("empty-state") }
        assertEquals(emptySet<String>(), app().idSet.hiddenIds())
        // back on Daily, the feed lists them again
        click("nav-tab-Daily")
        waitFor("the feed with them again") { listed()?.map { it.id }?.containsAll(listOf(second.id, third.id)) == true }
    }

    private fun app() = rule.activity.application as cyvinix.wallpaper.one4wall.One4WallApplication

    @Test fun forYouListsTheInterestsWallpapersAndOpensOne() {
        waitFor("the tab bar") { shown("nav-tab-Settings") }
        // For you lists the newest first, whatever order the feed is in
        rule.runOnIdle { vm.sort(app.wallpaper5.CatalogSort.Popular) }
        click("nav-tab-Settings")
        waitFor("the settings") { shown("settings-list") }
        rule.onAllNodesWithText("For you").onLast().performClick()
        waitFor("the For you feed") { vm.forYouWallpapers.value.isNotEmpty() && shown("for-you-" + vm.forYouWallpapers.value.first().id) }
        val feed = vm.forYouWallpapers.value
        assertTrue(feed.all { it.collection == "space" })
        assertEquals(listOf("57", "53", "49"), feed.take(3).map { it.id })
        click("for-you-" + feed.first().id)
        waitFor("its detail") { vm.state.value.selected == feed.first() && shown("wallpaper-detail") }
        // hidden from its detail, it leaves the For you page as it leaves the feeds
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        waitFor("the info sheet") { shown("wallpaper-hide") }
        rule.onAllNodesWithTag("wallpaper-hide").onLast().performScrollTo().performClick()
        // the detail closes onto the For you page it was opened from
        waitFor("the For you page without it") { vm.state.value.selected == null && shown("for-you-" + feed[1].id) }
        assertTrue(!shown("for-you-" + feed.first().id) && vm.forYouWallpapers.value.none { it.id == feed.first().id })
        // its undo puts it back on the For you page, where it was
        waitFor("the undo's message") { rule.onAllNodesWithText("Undo").fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodesWithText("Undo").onLast().performClick()
        waitFor("the undo") { vm.hiddenUndo.value == null && shown("for-you-" + feed.first().id) }
        assertEquals(feed, vm.forYouWallpapers.value)
        // each tile shows its own wallpaper's image again, and the last one has its tile
        waitFor("its image") { showsImage("for-you-" + feed.first().id, feed.first().thumbnail) && shown("for-you-" + feed.last().id) }
        // with every collection picked, the page holds one page of the catalog, without the row that tells of the next
        rule.runOnUiThread { listOf("city", "abstract", "nature").forEach(vm::toggleInterest); rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.onAllNodesWithText("For you").onLast().performClick()
        waitFor("the wider feed") { vm.forYouWallpapers.value.size > feed.size }
        assertEquals(48, vm.forYouWallpapers.value.size)
    }

    /** Whether the tile tagged [tag] shows the solid colour that the catalog stand-in draws for [url]. */
    private fun showsImage(tag: String, url: String): Boolean {
        val tile = rule.onAllNodesWithTag(tag).onLast().fetchSemanticsNode().boundsInRoot.center
        val bitmap = rule.screen()
        val colour = java.awt.Color.HSBtoRGB((java.net.URI(url).path.hashCode() and 0xffff) / 65536f, 0.55f, 0.8f)
        return bitmap.getPixel(tile.x.toInt(), tile.y.toInt()) == colour
    }

    @Test fun aCollectionIsCreatedWithTheOpenWallpaperAndATakenNameIsRefused() {
        waitFor("the feed") { listed()?.isNotEmpty() == true }
        val first = listed()!!.first()
        open(first)
        rule.onAllNodesWithTag("detail-collections").onLast().performScrollTo()
        click("detail-collections")
        waitFor("the collections sheet") { shown("collection-new") }
        click("collection-new")
        rule.onAllNodesWithTag("collection-name").onLast().performTextInput("Calm")
        click("collection-create")
        waitFor("the new collection") { shown("collection-Calm") }
        assertEquals(listOf(first.id), vm.userCollections.value.single().wallpapers)
        // the stored collection's wallpapers (its JSON read, where a numeric id could be a substring of its time or id)
        fun stored() = org.json.JSONArray(rule.activity.getSharedPreferences("one4wall_collections", 0).getString("collections:" + vm.state.value.access.owner.orEmpty(), null)).getJSONObject(0).getJSONArray("wallpapers").toString()
        assertEquals("[\"${first.id}\"]", stored())
        click("collection-new")
        rule.onAllNodesWithTag("collection-name").onLast().performTextInput(" calm")
        click("collection-create")
        // the refusal shows on the sheet, whose window covers the detail's message
        val taken = rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.collection_name_taken)
        waitFor("the refusal on the sheet") {
            rule.onAllNodes(androidx.compose.ui.test.hasText(taken) and androidx.compose.ui.test.hasAnyAncestor(androidx.compose.ui.test.hasTestTag("collections-sheet"))).fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(1, vm.userCollections.value.size)
        // the system ends the app under the open sheet: the sheet that comes back lists the stored collections
        rule.runOnUiThread { rule.activity.viewModelStore.clear() }
        rule.activityRule.scenario.recreate()
        waitFor("the feed again") { listed()?.isNotEmpty() == true }
        open(first)
        waitFor("the collections sheet again") { shown("collections-sheet") }
        waitFor("its collection") { shown("collection-Calm") }
        // and with the name field as it was left: open, with the refused name typed (rememberSaveable)
        rule.onAllNodesWithTag("collection-name").onLast().assert(androidx.compose.ui.test.hasText(" calm"))
        // with its wallpaper: the open one's box is ticked
        rule.onAllNodesWithTag("collection-Calm").onLast().assertIsOn()
        // the phone turns: the detail takes its wide layout, and the sheet stays open
        org.robolectric.RuntimeEnvironment.setQualifiers("+w891dp-h411dp-land")
        rule.activityRule.scenario.recreate()
        waitFor("the sheet after the turn") { shown("collection-Calm") }
        // its box unticked takes the wallpaper out, as stored
        click("collection-Calm")
        waitFor("the wallpaper taken out") { vm.userCollections.value.single().wallpapers.isEmpty() }
        assertEquals("[]", stored())
        rule.onAllNodesWithTag("collection-Calm").onLast().assertIsOff()
        // the row shows its own collection's size
        waitFor("its size") { text("Calm \u00b7 0") }
        // a second collection gets the open wallpaper; the tick changes it only
        if (shown("collection-new")) click("collection-new")
        rule.onAllNodesWithTag("collection-name").onLast().performTextReplacement("Bold")
        click("collection-create")
        waitFor("the second collection") { shown("collection-Bold") }
        assertEquals(mapOf("Calm" to emptyList<String>(), "Bold" to listOf(first.id)), vm.userCollections.value.associate { it.name to it.wallpapers })
        // a taken name's refusal is put away by the next collection created (CollectionsSheet's showMessage(null))
        click("collection-new")
        rule.onAllNodesWithTag("collection-name").onLast().performTextInput("bold")
        click("collection-create")
        waitFor("the refusal") { text(taken) }
        rule.onAllNodesWithTag("collection-name").onLast().performTextReplacement("Quiet")
        click("collection-create")
        waitFor("the third collection") { shown("collection-Quiet") }
        assertTrue(!text(taken))
        // a name over 40 characters is kept cut (collectionName's take(40)), and the cut one gets the open wallpaper;
        // with six collections in the short window, the sheet scrolls to its New button
        val long = "Long".repeat(12)
        for (n in listOf(long, "Warm", "Cool")) {
            click("collection-new")
            rule.onAllNodesWithTag("collection-name").onLast().performTextInput(n)
            click("collection-create")
            waitFor(n) { shown("collection-" + n.take(40)) }
        }
        assertEquals(listOf(first.id), vm.userCollections.value.single { it.name == long.take(40) }.wallpapers)
        // a cut at a space keeps none, as the stored name is read back trimmed and a new one is compared with it
        assertEquals("Long".repeat(9) + "Lon", vm.collectionName("Long".repeat(9) + "Lon tail"))
        rule.onAllNodesWithTag("collection-new").onLast().performScrollTo().assertIsDisplayed()
    }
}
