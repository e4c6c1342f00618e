package app.wallpaper5

import androidx.test.core.app.ApplicationProvider
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalog queries of the Daily and Browse tabs against the catalog stand-in in stubs/. */
@RunWith(RobolectricTestRunner::class)
class CatalogTest {
    private val app = ApplicationProvider.getApplicationContext<One4WallApplication>()
    private lateinit var server: CatalogServer
    private lateinit var repo: CatalogRepository

    @Before fun start() {
        server = CatalogServer.start()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
        repo = CatalogRepository(app, app.httpClient())
    }

    @After fun stop() = server.stop()

    private fun page(query: CatalogQuery, page: Int = 0, pro: Boolean? = null) =
        runBlocking { repo.parseJsonList(repo.fetchWallpapers(query.buildPageUrl(page, pro))) }

    @Test fun browseSearchSortFiltersAndPaging() {
        val browse = CatalogQuery(scope = CatalogScope.Browse, sort = CatalogSort.Latest)
        // 60 rows less one hidden, one icon pack, one scheduled later and three desktop-only: 54
        val first = page(browse)
        assertEquals(49, first.size)
        assertEquals(first.sortedByDescending { it.scheduledFrom }, first)
        assertEquals(6, page(browse, 1).size)
        assertTrue(first.none { it.id in setOf("58", "59", "60", "15") })

        // search matches title, tags or collection; "sunset" is in titles and tags
        val sunset = page(browse.copy(search = "SunSet"))
        assertEquals(7, sunset.size)
        assertTrue(sunset.all { it.title.startsWith("Sunset") })
        // CatalogQuery's or-filter: a title no tag holds ("sunset,orange"), a collection no title or tag holds
        assertEquals(listOf("16"), page(browse.copy(search = "Sunset 16")).map { it.id })
        val abstract = page(browse.copy(search = "abstract"))
        assertEquals(13, abstract.size)
        assertTrue(abstract.all { it.collection == "abstract" })
        // the term is cleaned: ;(), become spaces, quotes go, the ends are trimmed
        assertEquals(sunset.map { it.id }, page(browse.copy(search = " (\"sunset\"), ")).map { it.id })
        // a tag: every sixth wallpaper is tagged purple
        assertEquals(listOf("purple"), page(browse.copy(search = "purple")).map { it.colors }.distinct())
        // colour search and category
        assertTrue(page(browse.copy(color = "blue", browseCategory = "nature")).all { it.colors == "blue" && it.collection == "nature" })

        // Popular leaves the free/pro split to the caller: pages of 24 (+1) ordered by downloads
        val pro = page(browse.copy(sort = CatalogSort.Popular), 0, true)
        assertEquals(16, pro.size)
        assertTrue(pro.all { it.pro })
        assertEquals(listOf("27", "54"), pro.take(2).map { it.id })
    }

    @Test fun matchingPairsAndShuffle() = runBlocking {
        val pairs = WallpaperRepository(repo).fetchMatchingPairs()
        assertEquals(listOf("Night City", "Beach Day"), pairs.map { it.title })
        assertEquals(listOf("43", "44"), listOf(pairs[0].partnerOne.id, pairs[0].partnerTwo.id))
        // a pair is as new as its newer partner (44 and 42)
        assertEquals(listOf("2024-02-14T00:00:00Z", "2024-02-12T00:00:00Z").map { java.time.Instant.parse(it).toEpochMilli() }, pairs.map { it.newest })

        // the shuffle covers the daily catalog once, in pages of 48, the same for the same seed
        val pages = (0..1).map { ShuffleWallpaperLoader(7L, CatalogQuery(), repo, it).load() }
        assertEquals(listOf(48, 6), pages.map { it.wallpapers.size })
        assertEquals(54, pages.flatMap { it.wallpapers }.map { it.id }.toSet().size)
        val again = ShuffleWallpaperLoader(7L, CatalogQuery(), CatalogRepository(app, app.httpClient()), 0).load()
        assertEquals(pages[0].wallpapers, again.wallpapers)
    }

    @Test fun collectionsAreTranslatedAndFallBackToTheStoredList() = runBlocking {
        val loaded = CollectionsLoader(false, false, repo, "de").load()
        assertEquals(listOf("Abstract", "City", "Weltraum", "Natur"), loaded.map { it.label })
        server.stop()
        // past the HTTP cache: the stored list answers
        app.httpClient().cache?.evictAll()
        assertEquals(loaded, CollectionsLoader(false, false, repo, "de").load())
    }
}
