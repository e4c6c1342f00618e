package app.wallpaper5

import app.wallpaper3.ListInterleaver
import app.wallpaper3.findPrefixedValue
import app.wallpaper3.parseTimestamp
import app.wallpaper3.WallpaperParser2
import okhttp3.b
import okhttp3.c
import org.json.JSONArray
import text.CharUtils

/**
 * Browse queries against the remote wallpaper catalog.
 */
class WallpaperRepository(private val catalog: WallpaperApi) {

    companion object {
        val colorFilters = listOf(
            "yellow" to "",
            "orange" to "",
            "red" to "",
            "pink" to "",
            "purple" to "",
            "blue" to "",
            "cyan" to "",
            "green" to "",
        ).mapIndexed { i, (color, hex) ->
            BrowseEntity(
                id = (i + 1).toString(),
                name = color.replaceFirstChar(CharUtils::titlecase),
                originalName = color,
                hex = hex,
            )
        }

        /** The colours that the Browse home shows while the catalog lists none. */
        val defaultColors get() = colorFilters

        /**
         * [fetchMatchingPairs] in the static form its resume frame (ResultContinuation) re-enters:
         * the repository, then the frame (it saves no locals, as that function keeps none across its
         * one fetch).
         */
        @JvmStatic
        fun fetchResult(repository: WallpaperRepository, continuation: kotlin.coroutines.Continuation<Any?>): Any? =
            @Suppress("UNCHECKED_CAST")
            (WallpaperRepository::fetchMatchingPairs as (WallpaperRepository, kotlin.coroutines.Continuation<Any?>) -> Any?)(repository, continuation)
    }

    /**
     * Fetches a flat list of visible universal wallpapers, newest first.
     */
    suspend fun fetchEveryScreen(): List<Wallpaper> {
        val albumsUrl = WallpaperQueryUrls.buildRestUrl("wallpapers").apply {
            val allowDesktop = UrlFilter.desktopEnabled
            b(
                "select",
                if (allowDesktop)
                    "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d," +
                    "desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from"
                else
                    "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop"
            )
            b("universal", "eq.true")
            b("visible", "eq.true")
            b("icon_pack", "eq.false")
            b("scheduled_from", "" + ListInterleaver.nextFiveMinuteBoundary())
            b("order", "created_at.desc")
            b("limit", "12")
        }.c()
        return catalog.fetchJson(albumsUrl, "browse:everyscreen").map { WallpaperParser2.parseWallpaper(it) }
    }

    /**
     * Fetches wallpapers tagged `pair:<slug>` and groups them by slug into
     * partner pairs using their `pair_role:` tag. Wallpapers with an
     * unrecognised role are ignored, and groups missing a partner are skipped
     * so they can't surface as a half-empty pair.
     */
    suspend fun fetchMatchingPairs(): List<MatchingPair> {
        val url = WallpaperQueryUrls.wallpapersUrl(false, false).apply {
            b("", "(is_live.is.null,is_live.eq.false)")
            b("tags", "ilike.%pair:%")
            b("order", "scheduled_from.desc,id.desc")
            b("limit", "100")
        }.c()
        val wallpapers = catalog.fetchJson(url, "browse:matching").map { WallpaperParser2.parseWallpaper(it) }

        val pairGroups = mutableMapOf<String, PairGroup>()
        for (w in wallpapers) {
            val tagList = w.tags.split(',').map { it.trim() }.filter { it.isNotBlank() }
            val slug = findPrefixedValue("pair:", tagList).lowercase()
                .replace(Regex(""), "-")
                .replace(Regex(""), "")
            val role = findPrefixedValue("pair_role:", tagList).lowercase()

            if (slug.isBlank()) continue
            if (role !in arrayOf("", "his", "male", "her", "hers", "female")) continue

            val group = pairGroups.getOrPut(slug) { PairGroup() }
            if (group.title.isBlank()) {
                group.title = findPrefixedValue("pair_title:", tagList)
            }
            when (role) {
                "", "his", "male" -> if (group.partnerOne == null) group.partnerOne = w
                else -> if (group.partnerTwo == null) group.partnerTwo = w
            }
        }

        val pairs = mutableListOf<MatchingPair>()
        for ((slug, group) in pairGroups) {
            val partnerOne = group.partnerOne ?: continue
            val partnerTwo = group.partnerTwo ?: continue
            var title = group.title
            if (title.isBlank()) {
                // Fall back to a prettified slug when no pair_title: tag is set.
                title = slug.replace(Regex(""), " ")
                    .split(*charArrayOf())
                    .joinToString(" ") { it.replaceFirstChar(CharUtils::titlecase) }
            }
            pairs.add(
                MatchingPair(
                    pairSlug = slug,
                    title = title,
                    partnerOne = partnerOne,
                    partnerTwo = partnerTwo,
                    latestTimestamp = maxOf(partnerOne.parseTimestamp(), partnerTwo.parseTimestamp())
                )
            )
        }
        return pairs.sortedWith(OrderComparator(0))
    }

    /**
     * Server-side ilike search with the desktop / universal toggles applied.
     *
     * The cache key includes both toggles and the query so flipping a toggle
     * doesn't return stale results.
     */
    suspend fun searchAlbums(query: String, desktop: Boolean, universal: Boolean): List<Wallpaper> {
        // Server-side ilike match. The user's query is wrapped in `%…%` for a
        // substring match. The LIKE metacharacters (`%`, `_`, and the escape
        // `\`) are escaped FIRST, then the wildcards are added — otherwise a
        // literal `%` or `_` in the user's query would become an active
        // wildcard server-side and skew the result set.
        val escaped = query
            .replace("\\", "\\\\")
            .replace("%", "\\%")
            .replace("_", "\\_")
        val albumsUrl = WallpaperQueryUrls.wallpapersUrl(desktop, universal).apply {
            b("", "ilike.%$escaped%")
            // limit to 10
            b("order", "id.desc")
            b("limit", "10")
        }.c()
        val cacheKey = "browse:album:$desktop:$universal:$query"
        return catalog.fetchJson(albumsUrl, cacheKey).map { WallpaperParser2.parseWallpaper(it) }
    }

    /** Fetch filter entities (categories / colours) with optional paging. */
    suspend fun fetchFilters(
        table: String,
        locale: String,
        page: Int?
    ): List<BrowseEntity> {

        val url = WallpaperQueryUrls.buildRestUrl(table).apply {
            b("select", "*")
            b("order", if (table == "colors") "" else "")
            if (table == "colors" || table.startsWith("categories")) b("visible", "eq.true")
            if (page != null) {
                b("offset", (page * 20).toString())
                b("limit", "21")
            }
        }.c()
        val cacheKey = "browse:$table:${page?.toString() ?: "all"}"
        val rows = catalog.fetchJson(url, cacheKey)
        val translations = catalog.loadTranslations(table, locale)
        return rows
            .filter { it.optString("type") != "all" }
            .map { row ->
                val id = row.get("").toString()
                // "hex" is either a plain string or an object with dark / light variants.
                val hex = if (row.opt("hex") is String) {
                    row.optString("hex")
                } else {
                    row.optJSONObject("hex")
                        ?.let { variants -> variants.optString("dark").ifBlank { variants.optString("light") } }
                        ?: ""
                }
                val name = row.optString("name")
                val title = translations[id] ?: name
                val rawImage = row.optString("image")
                val image = when {
                    rawImage.isBlank() || rawImage == "null" -> ""
                    rawImage.startsWith("https://") -> rawImage
                    rawImage.contains(':') || rawImage.startsWith("//") -> ""
                    else -> "" + rawImage.substringAfterLast('/')
                }
                BrowseEntity(id, title, name, image, hex)
            }
            .filter { it.originalName.isNotBlank() }
    }

    /** Look up a single collection by id. */
    suspend fun fetchCollection(id: String, locale: String): BrowseEntity? {
        require(id.matches(Regex("[0-9]{1,18}")))

        val collectionsUrl = WallpaperQueryUrls.buildRestUrl("collections").apply {
            b("select", "id,name")
            b("", "$id")
            b("limit", "1")
        }.c()
        val body = catalog.fetchWallpapers(collectionsUrl)
        val obj = JSONArray(body).optJSONObject(0) ?: return null

        val name = obj.optString("name").takeIf { it.isNotBlank() && it != "null" } ?: return null
        val title = catalog.loadTranslations("collections", locale)[id] ?: name
        return BrowseEntity(id = id, name = title, originalName = name)
    }

    /** The matching pairs of the last [fetchCollection], by slug: BrowseData lists each as (slug, title). */
    val pairsBySlug = java.util.concurrent.ConcurrentHashMap<String, MatchingPair>()

    /**
     * The Browse home's sections for the [desktop] and [universal] toggles, in the language [label]
     * (null: the device's): the collections as categories, the colours, the tags of the trending
     * wallpapers, the first page of the catalog's categories as albums, and the matching pairs.
     */
    suspend fun fetchCollection(desktop: Boolean, universal: Boolean, label: String?): BrowseData {
        val language = label ?: java.util.Locale.getDefault().language
        val categories = CollectionsLoader(desktop, false, catalog, language).load()
            .map { BrowseEntity(id = it.name, name = it.label, originalName = it.name) }
        // The first page of the catalog's categories as albums; the home's list asks for the next ones as it reaches its end (loadCategories).
        @Suppress("UNCHECKED_CAST")
        val albums = CollectionsFetcher(0, this, desktop, universal, language)() as List<BrowseEntity>
        val trendingQuery = CatalogQuery(sort = CatalogSort.Trending, access = CatalogAccess.All, scope = CatalogScope.Browse, desktop = desktop, universalOnly = universal)
        // The trending order is asked for its free and its pro wallpapers apart.
        val trending = listOf(false, true).flatMap { pro -> catalog.fetchJson(trendingQuery.buildPageUrl(0, pro), "browse:home:$pro:" + trendingQuery.cacheKey()) }
            .flatMap { it.optString("tags").split(',') }.map { it.trim() }
            .filter { it.isNotEmpty() && ':' !in it }.distinct().take(12)
        val pairs = fetchMatchingPairs()
        pairsBySlug.clear()
        pairs.forEach { pairsBySlug[it.pairSlug] = it }
        return BrowseData(
            categories = categories,
            colors = colorFilters,
            albums = albums.take(20),
            albumsHaveMore = albums.size > 20,
            trending = trending,
            pairs = pairs.map { it.pairSlug to it.title },
        )
    }
}
