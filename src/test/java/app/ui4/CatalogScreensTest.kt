package app.ui4

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToKey
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.assertIsSelected
import app.wallpaper5.CatalogSort
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performScrollTo
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import app.wallpaper5.warmUpNativeGraphics
import java.time.Instant

/** The Daily, Browse and detail screens as MainActivity shows them, on the catalog stand-in's data. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
class CatalogScreensTest {
    init { finishedOnboarding() }
    init { warmUpNativeGraphics() }
    private val server = useCatalog(CatalogServer.start())
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @After fun stop() = server.stop()

    private val vm get() = rule.activity.viewModel

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(600) { rule.waitForIdle(); if (condition()) return; Thread.sleep(20) }
        throw AssertionError("timed out waiting for $what: selected=${vm.state.value.selected?.id} collections=${vm.state.value.collections} error=${vm.state.value.collectionsError} browse=${vm.browseState.value.let { it.loading.toString() + it.error }}")
    }

    private fun exists(tag: String) = rule.onAllNodesWithTag(tag).fetchSemanticsNodes().isNotEmpty()
    /** Opens the Browse tab and waits for its home's sections. */
    private fun openBrowseHome() {
        waitFor("the tab bar") { exists("nav-tab-Browse") }
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        waitFor("the sections") { exists("browse-home") && vm.browseState.value.ready }
    }
    /** Runs [test] with the catalog behind a [HoldingCatalog] that holds the requests [holds] picks, and stops it after. */
    private fun whileHeld(holds: (java.net.URI) -> Boolean, test: (HoldingCatalog) -> Unit) {
        val slow = HoldingCatalog(server, holds)
        try {
            rule.activity.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", slow.url).commit()
            test(slow)
        } finally {
            slow.stop()
        }
    }
    private fun listed() = vm.state.value.let { if (it.loading) null else it.wallpapers }

    @Test fun dailyShowsTheDropAndTheFeed() {
        // the newest drop featured until now is Flower 54; the feed is the newest page
        waitFor("the daily drop") { exists("daily-drop") && listed()?.isNotEmpty() == true }
        rule.onNodeWithTag("daily-drop").assertTextContainsOnce("Flower 54")
        // with the time left until the next drop, whose arrival loads it
        rule.onNodeWithTag("daily-drop").assertTextContains("Next drop in", substring = true)
        assertEquals(Instant.parse("2099-01-02T00:00:00Z").toEpochMilli(), vm.dailyDrop.value!!.nextAt)
        val feed = listed()!!
        assertEquals(48, feed.size)
        // paging: the next page is asked for a few rows before the grid's end (LoadMoreCondition), not at it
        rule.onNodeWithTag("daily-grid").performScrollToKey(feed[36].id)
        waitFor("the second page before the end") { listed()?.size == 54 }
        // a wallpaper's detail closes back onto it
        val far = feed[30]
        rule.onNodeWithTag("daily-grid").performScrollToKey(far.id)
        rule.onNodeWithTag("wallpaper-" + far.id).performClick()
        waitFor("the detail") { exists("wallpaper-detail") }
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        waitFor("the feed at the wallpaper") { !exists("wallpaper-detail") && exists("wallpaper-" + far.id) }
        // a visit to the Browse home leaves the feed as it was: its pages, at the wallpaper
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        waitFor("the Browse home") { exists("browse-home") && vm.browseState.value.ready }
        // pressing the shown Browse tab again scrolls its home back to the top
        fun homeScrolled() = rule.onNodeWithTag("browse-home").fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].value()
        rule.onNodeWithTag("browse-home").performScrollToKey("status")
        assertTrue(homeScrolled() > 0f)
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        waitFor("the Browse home's top") { homeScrolled() == 0f }
        rule.onNodeWithTag("nav-tab-Daily").performClick()
        waitFor("the feed again") { exists("daily-grid") && listed() != null }
        assertEquals(54, listed()!!.size)
        rule.onNodeWithTag("wallpaper-" + far.id).assertExists()
        // pressing the shown Daily tab again scrolls the feed to its top (tabPressed's reselectedDestinations)
        rule.onNodeWithTag("nav-tab-Daily").performClick()
        waitFor("the feed's top") { exists("daily-drop") && exists("wallpaper-" + feed.first().id) }
        // collections of the feed's chips come from the catalog
        waitFor("the collection chips") { exists("collection-chips") && vm.state.value.collections.isNotEmpty() }
        fun pickNature(what: String) {
            rule.onNodeWithTag("collection-chips").performScrollToNode(hasTestTag("collection-Nature"))
            rule.onNodeWithTag("collection-Nature").performClick()
            waitFor(what) { vm.state.value.collection == "Nature" && listed()?.isNotEmpty() == true }
            assertTrue(listed()!!.all { it.collection == "nature" })
        }
        pickNature("the Nature feed")
        // a second tap on the lit chip shows every collection again
        rule.onNodeWithTag("collection-Nature").performClick()
        waitFor("the whole feed") { vm.state.value.collection == null && listed()?.any { it.collection != "nature" } == true }
        // shuffle: a new seed reorders the feed, and the summary names the shuffle in place of the order menu
        assertTrue(exists("catalog-sort"))
        val unshuffled = listed()!!.map { it.id }
        rule.onNodeWithTag("catalog-shuffle").performClick()
        waitFor("the shuffled feed") { vm.state.value.shuffleSeed != null && listed()?.isNotEmpty() == true && listed()!!.map { it.id } != unshuffled }
        rule.onNodeWithTag("catalog-summary").assertTextContainsOnce("Mobile \u00b7 Shuffle")
        assertTrue(!exists("catalog-sort"))
        // a collection picked in the shuffled feed filters it too
        pickNature("the shuffled Nature feed")
    }

    /** On a phone whose first screen ends above the drop's tile in the feed (the feed's fourth). */
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @Test fun todaysDropClosesBackOntoTheCardAtTheTop() {
        waitFor("the daily drop") { exists("daily-drop") && listed()?.isNotEmpty() == true }
        rule.onNodeWithTag("daily-drop").performClick()
        waitFor("the drop's detail") { exists("wallpaper-detail") }
        assertEquals(vm.dailyDrop.value!!.wallpaper.id, vm.state.value.selected?.id)
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        waitFor("the feed") { !exists("wallpaper-detail") && exists("daily-grid") }
        rule.onNodeWithTag("daily-drop").assertExists()
    }

    @Test fun aWallpaperAddedBetweenTwoPagesIsListedOnce() {
        // a copy of the catalog, which gets a newer wallpaper once the first page is listed
        val data = java.nio.file.Files.createTempDirectory("catalog").toFile()
        java.io.File("stubs/catalogserver/data").copyRecursively(data, overwrite = true)
        val copy = CatalogServer(data)
        try {
            rule.activity.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", copy.url).commit()
            rule.runOnUiThread { vm.refresh() }
            waitFor("the first page") { listed()?.size == 48 }
            val rows = org.json.JSONArray(java.io.File(data, "wallpapers.json").readText())
            rows.put(org.json.JSONObject(rows.getJSONObject(0).toString()).put("id", 1000).put("n", "Added").put("scheduled_from", "2025-01-01T00:00:00Z"))
            java.io.File(data, "wallpapers.json").writeText(rows.toString())
            // the next page starts one row later than it did: its first row is the first page's last
            rule.onNodeWithTag("daily-grid").performScrollToKey("footer")
            waitFor("the second page") { listed()?.size == 54 }
            assertEquals(54, listed()!!.map { it.id }.toSet().size)
        } finally {
            copy.stop()
        }
    }

    @Test fun aNextPageThatFailsKeepsTheListingAndItsRetryLoadsThatPage() {
        waitFor("the first page") { exists("daily-grid") && listed()?.size == 48 }
        val first = listed()!!.map { it.id }
        whileHeld({ it.query.orEmpty().contains("offset=48") }) { slow ->
            rule.onNodeWithTag("daily-grid").performScrollToKey("footer")
            waitFor("the next page asked for") { slow.arrived(0) }
            slow.release(0, 503)
            waitFor("the error") { exists("catalog-error") }
            assertEquals(first, listed()?.map { it.id })
            // the retry asks for the failed page again
            rule.onNodeWithTag("catalog-retry").performClick()
            waitFor("the page asked for again") { slow.arrived(1) }
            slow.release(1)
            waitFor("the next page") { listed()?.size == 54 }
            assertEquals(first, listed()!!.take(48).map { it.id })
            assertEquals(54, listed()!!.map { it.id }.toSet().size)
        }
    }

    @Test fun dailyFilterSheetSetsWhatTheFeedShowsAndItsOrder() {
        waitFor("the feed") { listed()?.isNotEmpty() == true }
        // the feed is shuffled first: the order picked below ends the shuffle
        rule.onNodeWithTag("catalog-shuffle").performClick()
        waitFor("the shuffled feed") { vm.state.value.shuffleSeed != null && listed()?.isNotEmpty() == true }
        rule.onNodeWithTag("catalog-filters-open").performClick()
        // Live on the feed itself (the favourites filter their own list, LibraryTest)
        rule.onNodeWithTag("option-Show-live").performClick()
        waitFor("the live feed") { vm.state.value.filter.key == "live" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.live })
        // Pro pins pro=eq.true on the daily pages (CatalogQuery)
        rule.onNodeWithTag("option-Show-pro").performClick()
        waitFor("the pro feed") { vm.state.value.filter.key == "pro" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.pro })
        rule.onNodeWithTag("option-Show-free").performClick()
        waitFor("the free feed") { vm.state.value.filter.key == "free" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.none { it.pro })
        assertEquals("free", org.json.JSONObject(vm.preferences.getString("catalog_filters", null)!!).getString("show"))
        rule.onNodeWithTag("option-Sort by-popular").performClick()
        waitFor("the popular feed") { vm.state.value.sort.key == "popular" && listed()?.isNotEmpty() == true }
        assertEquals("popular", org.json.JSONObject(vm.preferences.getString("catalog_filters", null)!!).getString("sortBy"))
        // the free wallpapers with the most downloads come first
        assertEquals(listOf("8", "35"), listed()!!.take(2).map { it.id })
        rule.onNodeWithTag("catalog-summary").assertTextContainsOnce("Mobile \u00b7 Popular")
        assertEquals(null, vm.state.value.shuffleSeed)
        // every screen: only the wallpapers made for every screen
        rule.onNodeWithTag("option-Device-Universal").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the universal feed") { vm.state.value.universalOnly && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.universal })
        // Desktop then Mobile on a slow network: the desktop collections that come last leave the phone's chips
        waitFor("the phone's chips") { vm.state.value.collections.isNotEmpty() }
        val phone = vm.state.value.collections
        whileHeld({ it.path == "/rest/v1/desktop_collections" }) { slow ->
            rule.onNodeWithTag("option-Device-Desktop").performClick()
            waitFor("the desktop collections asked for") { slow.arrived(0) }
            rule.onNodeWithTag("option-Device-Mobile").performClick()
            waitFor("the phone's collections") { slow.served("table_name=eq.collections") && !vm.state.value.desktop }
            slow.release(0)
            repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(phone, vm.state.value.collections) }
        }
    }

    @Test fun browseSearchesSortsFiltersAndPages() {
        waitFor("the tab bar") { exists("nav-tab-Browse") }
        // the Daily tab's favourites filter stays there: Browse shows its search and the catalog
        rule.runOnIdle { vm.setFavoritesOnly(true) }
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        waitFor("the browse home") { exists("browse-search") && vm.state.value.destination == Destination.Browse && listed() != null }
        // the first letter on the home opens the listing, whose field keeps the focus and the letters that follow
        rule.onNodeWithTag("browse-search").performTextInput("s")
        waitFor("the listing's field") { !exists("browse-home") && exists("browse-search") }
        rule.onNodeWithTag("browse-search").assertIsFocused().performTextInput("unset")
        rule.mainClock.advanceTimeBy(400)
        waitFor("the search") { vm.state.value.search == "sunset" && listed()?.size == 7 }
        assertTrue(listed()!!.all { it.title.startsWith("Sunset") })
        // the footer's "No wallpapers found" only for a listing without wallpapers (HomeScreen's catalog-empty)
        rule.onNodeWithTag("browse-grid").performScrollToKey("footer")
        rule.onNodeWithTag("catalog-empty").assertDoesNotExist()
        rule.onNodeWithTag("browse-grid").performScrollToIndex(0)
        rule.onNodeWithContentDescription("Clear search").performClick()
        waitFor("the search cleared") { vm.state.value.search.isEmpty() && exists("browse-home") }
        // a search that matches nothing says so, and asks for no more pages
        rule.onNodeWithTag("browse-search").performTextInput("z")
        waitFor("the listing's field") { !exists("browse-home") }
        rule.onNodeWithTag("browse-search").performTextInput("zqx")
        rule.mainClock.advanceTimeBy(400)
        waitFor("the empty search") { vm.state.value.search == "zzqx" && listed()?.isEmpty() == true && exists("catalog-empty") }
        assertTrue(!vm.state.value.hasMore && vm.state.value.error == null)
        // the system's back leaves the listing, as its back arrow does
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
        assertTrue(vm.state.value.search.isEmpty() && !rule.activity.isFinishing)
        rule.onNodeWithTag("access-pro").performClick()
        waitFor("the pro filter") { vm.state.value.filter.key == "pro" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.pro })

        rule.onNodeWithTag("sort-popular").performClick()
        waitFor("the popular order") { vm.state.value.sort.key == "popular" && listed()?.isNotEmpty() == true }
        assertEquals(listOf("27", "54"), listed()!!.take(2).map { it.id })
        rule.waitUntil(30_000) { rule.onNodeWithTag("browse-colors").fetchSemanticsNode().children.isNotEmpty() }
        rule.onNodeWithTag("browse-colors").performScrollToNode(hasTestTag("color-blue")).let { rule.onNodeWithTag("color-blue").performClick() }
        waitFor("the colour search") { vm.browseFilters().third == "blue" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.colors == "blue" && it.pro })
        rule.onNodeWithTag("browse-title").assertTextContainsOnce("Blue")
        // the search field's clear (X) ends the search only: the colour stays (SearchContent calls search(""))
        rule.onNodeWithTag("browse-search").performTextInput("z")
        rule.mainClock.advanceTimeBy(400)
        waitFor("the search in the colour") { vm.state.value.search == "z" && listed() != null }
        rule.onNodeWithContentDescription("Clear search").performClick()
        waitFor("the search cleared, the colour kept") { vm.state.value.search.isEmpty() && vm.browseFilters().third == "blue" && listed()?.isNotEmpty() == true }
        // the applied colour is a chip that removes it alone: the pro filter stays
        rule.onNodeWithTag("browse-remove-color").performClick()
        waitFor("the colour removed") { vm.browseFilters().third == null && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.pro } && listed()!!.any { it.colors != "blue" })
        // the Free pick lists no Pro wallpaper
        rule.onNodeWithTag("access-free").performClick()
        waitFor("the free filter") { vm.state.value.filter.key == "free" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.none { it.pro })
    }

    @Test fun browseHomeShowsItsSectionsAndEachOpensItsListing() {
        openBrowseHome()
        val home = vm.browseState.value.data
        assertEquals(listOf("Abstract", "City", "Space", "Nature"), home.categories.map { it.name })
        assertEquals(listOf("landscape", "minimal", "dark"), home.albums.take(3).map { it.originalName })
        assertEquals(2, home.pairs.size)
        assertTrue(home.trending.isNotEmpty() && exists("browse-trending"))
        // its tags: the free trending ones first, in their order, without the pairs' own tags
        assertEquals(listOf("sunset", "green", "city", "orange", "desert", "red"), home.trending.take(6))
        assertEquals(12, home.trending.size)
        // a category card opens the category's listing, and back returns to the home
        rule.onNodeWithTag("browse-categories").performScrollToNode(hasTestTag("browse-entity-Space"))
        // opened under the favourites filter, it lists the catalog (applyBrowseFilters turns favouritesOnly off)
        rule.runOnIdle { vm.setFavoritesOnly(true) }
        rule.onNodeWithTag("browse-entity-Space").performClick()
        rule.runOnIdle { assertEquals(false, vm.state.value.favoritesOnly) }
        waitFor("the Space listing") { exists("browse-grid") && vm.browseFilters().first == "Space" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.collection == "space" })
        rule.onNodeWithTag("browse-back").performClick()
        waitFor("the home again") { exists("browse-home") }
        // the trending header opens a listing in its own order: the Daily feed's order stays, and a trending one keeps the home
        rule.runOnIdle { vm.sort(CatalogSort.Popular); vm.setFavoritesOnly(true) }
        rule.onAllNodes(hasAnyAncestor(hasTestTag("browse-trending")) and hasClickAction()).onFirst().performClick()
        waitFor("the trending listing") { exists("browse-grid") && vm.catalogQuery().sort == CatalogSort.Trending && listed()?.isNotEmpty() == true }
        rule.onNodeWithTag("browse-sort").performScrollToNode(hasTestTag("sort-trending"))
        rule.onNodeWithTag("sort-trending").assertIsSelected()
        rule.onNodeWithTag("browse-back").performClick()
        waitFor("the home again") { exists("browse-home") }
        assertEquals(CatalogSort.Popular, vm.state.value.sort)
        rule.runOnIdle { vm.sort(CatalogSort.Trending) }
        assertTrue(exists("browse-home"))
        rule.onNodeWithTag("browse-title").assertTextEquals("Search")
        // an order picked in the trending listing keeps the listing
        rule.onAllNodes(hasAnyAncestor(hasTestTag("browse-trending")) and hasClickAction()).onFirst().performClick()
        waitFor("the trending listing") { exists("browse-grid") && vm.catalogQuery().sort == CatalogSort.Trending && listed()?.isNotEmpty() == true }
        // an order picked on Daily leaves it open
        rule.runOnIdle { vm.navigateToTab(Destination.Daily); vm.sort(CatalogSort.Latest); vm.navigateToTab(Destination.Browse) }
        waitFor("the trending listing again") { exists("browse-grid") && listed()?.isNotEmpty() == true }
        assertEquals(CatalogSort.Trending, vm.catalogQuery().sort)
        rule.onNodeWithTag("sort-latest").performClick()
        waitFor("the latest listing") { exists("browse-grid") && vm.catalogQuery().sort == CatalogSort.Latest && listed()?.isNotEmpty() == true }
        rule.onNodeWithTag("browse-back").performClick()
        waitFor("the home again") { exists("browse-home") }
        // an album's row loads its wallpapers as it comes into view
        rule.onNodeWithTag("browse-home").performScrollToKey("landscape".let { home.albums.first { a -> a.originalName == it }.id })
        waitFor("the album's row") { vm.browseState.value.albumRows.containsKey(home.albums.first().id) }
        assertTrue((vm.browseState.value.albumRows[home.albums.first().id] as List<*>).isNotEmpty())
        // an album's row is its newest ten, newest first (order=id.desc, limit=10)
        assertEquals((57 downTo 48).map(Int::toString), (vm.browseState.value.albumRows[home.albums.first().id] as List<*>).map { (it as app.wallpaper5.Wallpaper).id })
        // its header opens the album's listing: its wallpapers only
        rule.onAllNodes(hasAnyAncestor(hasTestTag("collection-row-landscape")) and hasClickAction()).onFirst().performClick()
        waitFor("the album's listing") { vm.browseFilters().second == "landscape" && listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.all { it.category == "landscape" })
        // the applied album is a chip that removes it: with no filter left, the home shows again
        rule.onNodeWithTag("browse-remove-album").performClick()
        waitFor("the album removed") { vm.browseFilters().second == null && exists("browse-home") }
        // a matching pair opens both partners in the detail
        val pair = home.pairs.first()
        // back from a listing, the home lays its rows out again and the rows above the pair can move it away:
        // it is scrolled to until its title has its height and keeps its place from one look to the next
        var title = androidx.compose.ui.geometry.Rect.Zero
        waitFor("the pair's title") {
            rule.onNodeWithTag("browse-home").performScrollToKey(pair.first)
            val bounds = rule.onAllNodesWithText(pair.second, useUnmergedTree = true).fetchSemanticsNodes().singleOrNull()?.boundsInRoot
            (bounds != null && bounds.height > 10f && bounds == title).also { title = bounds ?: title }
        }
        // its title shows whole: no rounded corner of the tile cuts its first letter's stem
        val shot = rule.screen()
        val stem = shot.luminances(title.left.toInt() until (title.left + 3 * rule.density.density).toInt(),
            (title.top + title.height * 0.6f).toInt() until (title.top + title.height * 0.75f).toInt())
        assertTrue(stem.max() > 0.5f)
        vm.setFocus(0.2f, 0.2f, 2f)
        rule.onNodeWithTag("pair-" + pair.first).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the pair's detail") { exists("wallpaper-detail") }
        // both partners, from the partner's own focus (not an earlier wallpaper's zoom)
        val match = vm.filterRepository.pairsBySlug[pair.first]!!
        assertEquals(listOf(match.partnerOne.id, match.partnerTwo.id), vm.state.value.previewWallpapers.map { it.id })
        assertEquals(1f, vm.state.value.zoom)
        // closed on the Browse home, it leaves no listing to scroll to it (the home is no listing)
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        waitFor("the home again") { exists("browse-home") && vm.state.value.selected == null }
        assertEquals(null, vm.pendingScrollKey.value)
        rule.onNodeWithTag("browse-home").performScrollToKey(pair.first)
        rule.onNodeWithTag("pair-" + pair.first).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the pair's detail") { exists("wallpaper-detail") }
        // its info sheet's chips are its search words, not the tags that link and name the pair
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        waitFor("the info sheet") { exists("info-sheet") }
        assertTrue(vm.state.value.selected!!.tags.contains("pair_role:"))
        val chips = rule.onAllNodes(SemanticsMatcher("a tag chip") { it.config.getOrNull(SemanticsProperties.TestTag)?.startsWith("info-tag-") == true }).fetchSemanticsNodes()
        assertTrue(chips.isNotEmpty() && chips.none { it.config[SemanticsProperties.TestTag].startsWith("info-tag-pair") })
        // a colour of its palette searches the catalog for it, also once the Browse home has its colours;
        // an earlier search is let go (searchByColor clears the listing)
        rule.runOnIdle { vm.updateSearchQuery("zzqx") }
        rule.onAllNodes(hasAnyAncestor(hasTestTag("wallpaper-palette")) and hasClickAction()).onFirst().performClick()
        waitFor("the colour search") { vm.browseFilters().third != null && !exists("info-sheet") && vm.state.value.search.isEmpty() }
    }

    @Test fun theDeviceFilterLoadsTheBrowseHomeForThatDevice() {
        openBrowseHome()
        rule.onNodeWithTag("nav-tab-Daily").performClick()
        waitFor("the feed and its drop") { exists("catalog-filters-open") && vm.dailyDrop.value != null }
        waitFor("the collection chips") { exists("collection-chips") && vm.state.value.collections.isNotEmpty() }
        rule.onNodeWithTag("collection-chips").performScrollToNode(hasTestTag("collection-Nature"))
        rule.onNodeWithTag("collection-Nature").performClick()
        waitFor("the Nature feed") { vm.state.value.collection == "Nature" && listed()?.isNotEmpty() == true }
        rule.onNodeWithTag("catalog-filters-open").performClick()
        rule.onNodeWithTag("option-Device-Desktop").performClick()
        // today's drop is the device's too: the catalog features none for desktops
        waitFor("no drop for desktops") { vm.dailyDrop.value == null && !vm.dailyDropLoading.value }
        waitFor("the desktop home") { vm.browseState.value.let { it.ready && it.data.categories.map { c -> c.name }.toSet() == setOf("Wide", "Dual screen") } }
        assertEquals(listOf("ultrawide", "dual", "workspace"), vm.browseState.value.data.albums.map { it.originalName })
        // the Daily chips are the desktop's collections, and the choice is kept for the next start
        waitFor("the desktop chips") { vm.state.value.collections.toSet() == setOf("Wide", "Dual screen") }
        // the phone's Nature, which no desktop chip offers, no longer narrows the feed
        waitFor("every desktop wallpaper") { listed()?.map { it.id }?.containsAll(listOf("56", "15", "7")) == true }
        assertEquals(null, vm.state.value.collection)
        assertTrue(vm.preferences.getString("catalog_filters", null)!!.contains("\"mode\":\"desktop\""))
        // back to phones while a language change reloads the home: the phone's home replaces the load under way
        whileHeld({ it.path == "/rest/v1/desktop_categories" }) { slow ->
            rule.runOnUiThread { vm.reloadForLanguage(null) }
            waitFor("the desktop home asked for") { slow.arrived(0) }
            rule.runOnUiThread { vm.setFilterFlags(false, false) }
            waitFor("the phone home") { vm.browseState.value.let { it.ready && !it.loading } }
            assertEquals(20, vm.browseState.value.data.albums.size)
            waitFor("the phone's drop") { vm.dailyDrop.value?.wallpaper?.id == "54" }
            // the superseded desktop load answers last and returns without touching the phone's home (CatalogLoadJob)
            slow.release(0)
            repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(20, vm.browseState.value.data.albums.size) }
        }
        // a phone's drop still asking when the next one comes is dropped when the desktop is picked, also when that request fails
        whileHeld({ it.query.contains("featured_from=gt.") }) { slow ->
            rule.runOnUiThread { vm.setFilterFlags(false, false) }
            waitFor("the next drop asked for") { slow.arrived(0) }
            rule.runOnUiThread { vm.setFilterFlags(true, false) }
            slow.release(0, 503)
            waitFor("the desktop's drop") { !vm.dailyDropLoading.value }
            repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(null, vm.dailyDrop.value) }
        }
    }

    @Test fun aSearchLeftWhileItsPageLoadsLeavesNoErrorWhenThatPageFails() {
        openBrowseHome()
        whileHeld({ it.query.contains("abc") }) { slow ->
            rule.runOnUiThread { vm.search("abc") }
            waitFor("the search asked for") { slow.arrived(0) }
            rule.runOnUiThread { vm.search("") }
            waitFor("the listing again") { listed()?.isNotEmpty() == true }
            // the left search's request fails after it was cancelled: the listing shows no error over its wallpapers
            slow.release(0, 503)
            repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(null, vm.state.value.error) }
        }
    }

    @Test fun browseHomeLoadsTheNextAlbumsAtItsEnd() {
        waitFor("the tab bar") { exists("nav-tab-Browse") }
        // album rows that wait for their turn (one loads at a time) while the home reloads (its retry) load after it
        kotlinx.coroutines.runBlocking { vm.imageCache.lock() }
        rule.onNodeWithTag("nav-tab-Browse").performClick()
        waitFor("the sections") { exists("browse-home") && vm.browseState.value.ready }
        rule.runOnUiThread { vm.refreshRecommended() }
        waitFor("the home again") { vm.browseState.value.let { it.ready && !it.loading } }
        vm.imageCache.unlock()
        waitFor("the album rows") { vm.browseState.value.albumRows.isNotEmpty() }
        // the first page holds 20 of the catalog's 24 categories; the list's end asks for the rest
        assertEquals(20, vm.browseState.value.data.albums.size)
        // the next page, asked for while the home reloads, fails after the reload: the reloaded home shows no error
        whileHeld({ it.path == "/rest/v1/categories" && it.query.contains("offset=20") }) { slow ->
            // the rows that load as they come into view may push the end out of view again: scroll on, as a user does
            waitFor("the next page asked for") { rule.onNodeWithTag("browse-home").performScrollToKey("status"); slow.arrived(0) }
            rule.runOnUiThread { vm.refreshRecommended() }
            waitFor("the home again") { vm.browseState.value.let { it.ready && !it.loading } }
            slow.release(0, 500)
            repeat(50) { rule.waitForIdle(); Thread.sleep(20); assertEquals(null, vm.browseState.value.error) }
            slow.release(1)
            waitFor("the next page") {
                rule.onNodeWithTag("browse-home").performScrollToKey("status")
                vm.browseState.value.data.albums.size == 24 && !vm.browseState.value.loadingAlbums
            }
        }
        assertEquals(false, vm.browseState.value.data.albumsHaveMore)
    }

    @Test fun anAlbumRowThatCouldNotLoadAsksAgainWhenTheHomeIsShownAgain() {
        openBrowseHome()
        // the catalog stops answering before a row further down comes into view
        val album = vm.browseState.value.data.albums[10]
        server.stop()
        rule.onNodeWithTag("browse-home").performScrollToKey(album.id)
        waitFor("the row's error") { album.id in vm.browseState.value.albumErrors }
        val catalog = CatalogServer.start(java.net.URI(server.url).port)
        try {
            rule.onNodeWithTag("nav-tab-Daily").performClick()
            rule.onNodeWithTag("nav-tab-Browse").performClick()
            waitFor("the row's wallpapers") { vm.browseState.value.albumRows[album.id] != null }
        } finally {
            catalog.stop()
        }
    }

    @Test fun browseCategoriesHeaderOpensTheCategoriesPage() {
        openBrowseHome()
        // the categories' header (BrowseItemContent kind 1) opens the categories page: the catalog's listing with its filters,
        // also under the Daily favourites filter
        rule.runOnIdle { vm.setFavoritesOnly(true) }
        rule.onNode(hasText(rule.activity.getString(cyvinix.wallpaper.one4wall.R.string.v4_see_all)) and hasAnyAncestor(hasTestTag("browse-categories")))
            .performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the categories page") { vm.browseState.value.page == BrowsePage.Categories && !exists("browse-home") && exists("browse-grid") && listed()?.isNotEmpty() == true }
        assertTrue(!vm.state.value.favoritesOnly && exists("browse-back"))
        // its categories, two by two (BrowseItemContent kind 4): a chip opens the category's listing and is lit
        val space = vm.browseState.value.data.categories.first { it.name == "Space" }
        rule.onNodeWithTag("category-chip-" + space.originalName).performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the Space listing") { vm.browseFilters().first == space.originalName && listed()?.isNotEmpty() == true }
        assertEquals(true, rule.onNodeWithTag("category-chip-" + space.originalName).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected))
        // the applied category is a chip that removes it: the categories page stays, its chip unlit
        rule.onNodeWithTag("browse-remove-category").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the category removed") { vm.browseFilters().first == null && exists("browse-grid") && listed()?.any { it.collection != "space" } == true }
        assertEquals(false, rule.onNodeWithTag("category-chip-" + space.originalName).fetchSemanticsNode().config.getOrNull(SemanticsProperties.Selected))
        rule.onNodeWithTag("browse-back").performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the home again") { vm.browseState.value.page == BrowsePage.Home && exists("browse-home") }
    }

    @Test fun openingAWallpaperShowsItsDetailAndAnAdjustmentChangesThePreview() {
        waitFor("the feed") { listed()?.isNotEmpty() == true }
        val first = listed()!!.first()
        rule.onNodeWithTag("daily-grid").performScrollToKey(first.id)
        rule.onNodeWithTag("wallpaper-" + first.id).performClick()
        waitFor("the detail") { exists("wallpaper-detail") }
        assertEquals(first, vm.state.value.selected)
        // the row's "d" is its size, and the detail's info line reads collection · category · size
        assertEquals("1080x2400", first.dimensions)
        assertTrue(rule.onAllNodesWithText("${first.collection} \u00b7 ${first.category} \u00b7 1080x2400").fetchSemanticsNodes().isNotEmpty())
        fun preview() = rule.onAllNodesWithTag("detail-preview").onLast().fetchSemanticsNode().config.getOrNull(SemanticsProperties.StateDescription).orEmpty()
        waitFor("the preview") { preview().isNotEmpty() }
        // the preview shows the lock screen over the wallpaper, in the screen's shape
        assertTrue(exists("screen-preview"))
        // laid out at the screen's size and scaled down, its clock keeps one line
        assertEquals(1, rule.onAllNodes(hasAnyAncestor(hasTestTag("screen-preview")) and hasText(":", substring = true)).onFirst().textLayout().lineCount)
        val box = rule.onAllNodesWithTag("detail-preview").onLast().fetchSemanticsNode().size
        val screen = rule.activity.resources.displayMetrics
        assertEquals(screen.widthPixels / screen.heightPixels.toFloat(), box.width / box.height.toFloat(), 0.02f)
        val before = preview()

        // brightness runs from -0.3 to 0.3, as the first commit's adjustment sheet (CropSheetContent) has it
        rule.onAllNodesWithTag("adjust-4").onLast().performScrollTo().setProgress(-0.6f)
        assertEquals(-0.3f, vm.state.value.brightness, 0.001f)
        assertEquals(-0.3f..0.3f, rule.onAllNodesWithTag("adjust-4").onLast().fetchSemanticsNode().config[SemanticsProperties.ProgressBarRangeInfo].range)
        // the preview renders a changed edit after a short pause
        rule.mainClock.advanceTimeBy(300)
        waitFor("the darker preview") { preview().isNotEmpty() && preview() != before }
        assertTrue(preview().chunked(2).zip(before.chunked(2)).all { (after, was) -> after.toInt(16) <= was.toInt(16) })

        val plain = preview()
        rule.onAllNodesWithTag("glass-chips").onLast().performScrollTo()
        rule.onAllNodesWithTag("glass-FLUTED").onLast().performClick()
        assertEquals("FLUTED", vm.state.value.glass.filter.name)
        rule.onAllNodesWithTag("glass-NONE").onLast().assertTextEquals("None")
        rule.mainClock.advanceTimeBy(300)
        // the flutes shade their columns: the preview as applied gets darker again
        waitFor("the fluted preview") { preview().isNotEmpty() && preview() != plain }
        assertTrue(preview().chunked(2).zip(plain.chunked(2)).all { (after, was) -> after.toInt(16) <= was.toInt(16) })
        rule.onAllNodesWithTag("detail-close").onLast().performClick()
        waitFor("the feed again") { !exists("wallpaper-detail") && exists("daily-grid") }
        assertEquals("FLUTED", org.json.JSONObject(vm.preferences.getString("glass", null)!!).getString("glassFilter"))

        // the info sheet: a tag chip closes it and searches the catalog for the tag, in place of a colour filter applied before
        rule.runOnIdle { vm.applyBrowseFilters(null, null, "red") }
        waitFor("the feed reloaded") { exists("wallpaper-" + first.id) }
        rule.onNodeWithTag("wallpaper-" + first.id).performClick()
        waitFor("the detail again") { exists("detail-info") }
        // opened again, it is not darkened: its brightness is back at 0
        assertEquals(0f, vm.state.value.brightness)
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        val tag = first.tags.split(',').first()
        waitFor("the info sheet") { exists("info-tag-$tag") }
        rule.onNodeWithTag("info-tag-$tag").performScrollTo().performClick()
        waitFor("the tag search") { vm.state.value.search == tag && vm.state.value.destination == Destination.Browse && !exists("info-sheet") }
        waitFor("the tag's listing") { listed()?.isNotEmpty() == true }
        assertEquals(Triple(null, null, null), vm.browseFilters())
        assertTrue(listed()!!.any { it.colors != "red" } && listed()!!.all { tag in it.tags.split(',') })
    }

    @Test fun hidingAWallpaperFromItsInfoSheetKeepsItOutOfTheListing() {
        waitFor("the feed") { listed()?.isNotEmpty() == true }
        val first = listed()!!.first()
        rule.onNodeWithTag("wallpaper-" + first.id).performClick()
        waitFor("the detail") { exists("detail-info") }
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        waitFor("the info sheet") { exists("wallpaper-hide") }
        rule.onNodeWithTag("wallpaper-hide").performScrollTo().performClick()
        waitFor("the wallpaper hidden") { vm.state.value.selected == null && listed()?.none { it.id == first.id } == true }
        vm.reloadCatalog()
        waitFor("the listing again") { listed()?.isNotEmpty() == true }
        assertTrue(listed()!!.none { it.id == first.id })
        // one hidden from an album's row on the Browse home leaves that row too
        openBrowseHome()
        rule.onNodeWithTag("browse-home").performScrollToKey(vm.browseState.value.data.albums.first { it.originalName == "landscape" }.id)
        fun openFirstOfRow() = rule.onAllNodes(hasAnyAncestor(hasTestTag("collection-row-landscape")) and hasClickAction())[1].performSemanticsAction(SemanticsActions.OnClick)
        waitFor("the album's row") { rule.onAllNodes(hasAnyAncestor(hasTestTag("collection-row-landscape")) and hasClickAction()).fetchSemanticsNodes().size > 1 }
        openFirstOfRow()
        waitFor("the row's first wallpaper") { exists("detail-info") && vm.state.value.selected != null }
        val fromRow = vm.state.value.selected!!.id
        rule.onAllNodesWithTag("detail-info").onLast().performScrollTo().performClick()
        waitFor("the info sheet") { exists("wallpaper-hide") }
        rule.onNodeWithTag("wallpaper-hide").performScrollTo().performClick()
        waitFor("the home again") { vm.state.value.selected == null && exists("browse-home") && !exists("info-sheet") }
        openFirstOfRow()
        waitFor("the row's first wallpaper now") { vm.state.value.selected != null }
        assertNotEquals(fromRow, vm.state.value.selected!!.id)
    }

    private fun SemanticsNodeInteraction.setProgress(value: Float) = performSemanticsAction(SemanticsActions.SetProgress) { it(value) }

    private fun SemanticsNodeInteraction.assertTextContainsOnce(text: String) {
        val texts = mutableListOf<String>()
        fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            n.children.forEach(::walk)
        }
        walk(fetchSemanticsNode())
        assertEquals(texts.toString(), 1, texts.count { it == text })
    }
}

/**
 * A proxy over [catalog] whose requests that [holds] picks wait, numbered from 0 as they come, until the test
 * [release]s them; each is then answered with the catalog's answer, or with the status that the release names.
 */
private class HoldingCatalog(catalog: CatalogServer, holds: (java.net.URI) -> Boolean) {
    private val gates = List(4) { java.util.concurrent.CompletableFuture<Int>() }
    private val answered = List(4) { java.util.concurrent.CountDownLatch(1) }
    private val count = java.util.concurrent.atomic.AtomicInteger()
    private val log = java.util.concurrent.ConcurrentLinkedQueue<String>()
    private val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val n = if (holds(exchange.requestURI)) count.getAndIncrement() else gates.size
            val status = gates.getOrNull(n)?.get(20, java.util.concurrent.TimeUnit.SECONDS) ?: 0
            val source = java.net.URL(catalog.url.trimEnd('/') + exchange.requestURI).openConnection() as java.net.HttpURLConnection
            val code = if (status != 0) status else source.responseCode
            val bytes = if (status != 0) ByteArray(0) else (if (code < 400) source.inputStream else source.errorStream).use { it.readBytes() }
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
            log += exchange.requestURI.toString()
            answered.getOrNull(n)?.countDown()
        }
        executor = java.util.concurrent.Executors.newCachedThreadPool()
        start()
    }
    val url get() = "http://127.0.0.1:${http.address.port}/"
    fun arrived(n: Int) = count.get() > n
    /** Whether a request whose address holds [part] has been answered. */
    fun served(part: String) = log.any { it.contains(part) }
    /** Lets the [n]th held request go with [status] (0: the catalog's answer) and waits until it is answered. */
    fun release(n: Int, status: Int = 0) {
        gates[n].complete(status)
        answered[n].await(10, java.util.concurrent.TimeUnit.SECONDS)
    }
    fun stop() {
        gates.forEach { it.complete(0) }
        http.stop(0)
    }
}
