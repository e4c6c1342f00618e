package app.wallpaper5

import app.wallpaper3.ListInterleaver
import app.wallpaper3.ilikePattern
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.json.JSONArray
import java.time.Instant

/**
 * Search, filters, sort and scope of one catalog listing, and the REST URLs built from them.
 */
data class CatalogQuery(
    val search: String = "",
    val sort: CatalogSort = CatalogSort.Popular,
    val access: CatalogAccess = CatalogAccess.ForYou,
    val desktop: Boolean = false,
    val universalOnly: Boolean = false,
    val favoriteIds: Set<String> = emptySet(),
    val scope: CatalogScope = CatalogScope.Daily,
    val collection: String? = null,
    val interests: Set<String> = emptySet(),
    /** Upper bound for scheduled_from, fixed when the query is created. */
    val publishedBefore: Instant = ListInterleaver.nextFiveMinuteBoundary(),
    val browseCategory: String? = null,
    val browseAlbum: String? = null,
    val color: String? = null,
) {

    /** The newest wallpaper whose featured date has already come. */
    fun featuredUrl(): HttpUrl {
        val builder = "https://db.wallpapers.example".toHttpUrl().newBuilder()
        builder.addPathSegments("rest/v1/wallpapers")
        builder.addQueryParameter("select",
            if (UrlFilter.desktopEnabled)
                "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from"
            else "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop")
        builder.addQueryParameter("visible", "eq.true")
        builder.addQueryParameter("icon_pack", "eq.false")
        HttpUrlFilters.addUniversalFilter(builder, desktop, universalOnly)
        // Taken at call time, unlike pageUrl, which uses the fixed publishedBefore.
        builder.addQueryParameter("featured_from", "lte." + Instant.now())
        builder.addQueryParameter("order", "featured_from.desc")
        builder.addQueryParameter("limit", "1")
        return builder.build()
    }

    /** Stable key for caching the results of this query; the favourites, the search and filters count only where the listing is theirs. */
    fun cacheKey(): String {
        val browse = scope == CatalogScope.Browse
        val daily = scope == CatalogScope.Daily
        return JSONArray(listOf("catalog-v5", if (browse) search else "", sort.name, access.name, desktop,
            universalOnly, scope.name, collection.takeIf { daily },
            JSONArray(if (daily) interests.sorted() else emptyList()), JSONArray(if (scope == CatalogScope.Favorites) favoriteIds.sorted() else emptyList()),
            browseCategory.takeIf { browse }, browseAlbum.takeIf { browse }, color.takeIf { browse })).toString()
    }

    /** Whether pages use the smaller size and need a pro filter from the caller. */
    fun needsClientFilter(): Boolean {
        // Latest never needs a client-side filter.
        if (sort == CatalogSort.Latest) return false
        // Only daily listings with the third or fourth access choice fix the pro flag. All else
        // leaves it to the caller.
        val pinnedPro = if (scope == CatalogScope.Daily) {
            when (access.ordinal) {
                2 -> false
                3 -> true
                else -> null
            }
        } else null
        return pinnedPro == null
    }

    /** Favorite ids made of digits only. */
    fun numericFavoriteIds(): List<String> = favoriteIds.filter { id ->
        id.isNotEmpty() && id.all(Char::isDigit)
    }.toList()

    /** Ids of the daily catalog, newest first, or ascending around [cursor] when one is given. */
    fun buildDailyUrl(cursor: IdCursor?, limit: Int): HttpUrl {
        require(scope == CatalogScope.Daily)
        // Accepts 1 to 49 rows per request.
        require(limit in 1..49)
        // Latest needs no client filter, so the null pro passes pageUrl's check. Its offset,
        // limit, order and select are then replaced.
        val builder = copy(sort = CatalogSort.Latest).buildPageUrl(0, null).newBuilder()
        builder.removeAllQueryParameters("offset")
        builder.removeAllQueryParameters("limit")
        builder.addQueryParameter("limit", limit.toString())
        builder.removeAllQueryParameters("order")
        builder.addQueryParameter("order", if (cursor == null) "id.desc" else "id.asc")
        builder.addQueryParameter("theme_only", "eq.false")
        if (cursor == null) {
            builder.removeAllQueryParameters("select")
            // Without a cursor only ids are fetched. With one, full rows come back.
            builder.addQueryParameter("select", "id")
        } else {
            // Cursor before=true, anchor=100, after=90 gives and=(id.lt.100,id.gt.90), read in
            // ascending order.
            val conditions = arrayListOf("id." + (if (cursor.before) "lt" else "gte") + "." + cursor.anchor)
            cursor.after?.let { conditions.add("id.gt.$it") }
            builder.addQueryParameter("and", conditions.joinToString(",", "(", ")"))
        }
        return builder.build()
    }

    /** The rows of one page: 48, or 24 when filtered; a page's request asks for one more. */
    fun pageSize(): Int = if (needsClientFilter()) CLIENT_FILTER_PAGE_SIZE else STABLE_PAGE_SIZE

    /** One page of the listing; [pro] is required when [needsClientFilter] holds. */
    fun buildPageUrl(page: Int, pro: Boolean?): HttpUrl {
        require(page >= 0)
        // Fails when the pro flag is neither fixed by the query nor given.
        require(!(needsClientFilter() && pro == null))
        // 48 rows, or 24 when filtered. Page 2 at 24 gives offset 48 and limit 25.
        val pageSize = pageSize()
        val builder = "https://db.wallpapers.example".toHttpUrl().newBuilder()
        builder.addPathSegments("rest/v1/wallpapers")
        builder.addQueryParameter("select",
            if (UrlFilter.desktopEnabled)
                "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from"
            else "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop")
        builder.addQueryParameter("visible", "eq.true")
        builder.addQueryParameter("icon_pack", "eq.false")
        HttpUrlFilters.addUniversalFilter(builder, desktop, universalOnly)
        // A fixed bound keeps later pages from shifting as new wallpapers become scheduled.
        builder.addQueryParameter("scheduled_from", "lt.$publishedBefore")
        builder.addQueryParameter("order", sort.order)
        builder.addQueryParameter("offset", (page * pageSize).toString())
        // One extra row tells whether another page follows.
        builder.addQueryParameter("limit", (pageSize + 1).toString())
        // On daily pages two of the access choices fix the pro flag themselves.
        val pinnedPro = if (scope == CatalogScope.Daily) {
            when (access.ordinal) {
                2 -> false
                3 -> true
                else -> null
            }
        } else null
        (pinnedPro ?: pro)?.let { builder.addQueryParameter("pro", "eq.$it") }
        when (scope.ordinal) {
            0 -> {
                if (access == CatalogAccess.Live) {
                    builder.addQueryParameter("is_live", "eq.true")
                }
                collection?.takeIf { it.isNotBlank() }?.let {
                    builder.addQueryParameter("cl", "ilike." + ilikePattern(it))
                }
                if (access == CatalogAccess.ForYou && interests.isNotEmpty()) {
                    // Interests {a, b} become or=(cl.eq.a,cl.eq.b).
                    builder.addQueryParameter("or",
                        interests.toList().joinToString(",", "(", ")") { "cl.eq.$it" })
                }
            }
            // Search "sun (set)" becomes the term "sun  set". At most 80 characters are kept
            // before cleaning.
            1 -> {
                // Characters that would break the or-filter or act as wildcards are dropped.
                val term = search.take(80)
                    .replace(Regex("[;(),]"), " ")
                    .replace(Regex("[%_*\\\"\\\\]"), "")
                    .trim()
                // An empty or blank term adds no search filter.
                if (term.isNotBlank()) {
                    builder.addQueryParameter("or",
                        "(n.ilike.*$term*,tags.ilike.*$term*,cl.ilike.*$term*)")
                }
                browseCategory?.let { builder.addQueryParameter("cl", "ilike." + ilikePattern(it)) }
                browseAlbum?.let { builder.addQueryParameter("ca", "ilike." + ilikePattern(it)) }
                color?.let { builder.addQueryParameter("color", "ilike." + ilikePattern(it)) }
            }
            2 -> {
                // Only digit-only favorite ids are sent. With none, the filter is in.().
                builder.addQueryParameter("id", "in.(" + numericFavoriteIds().joinToString(",") + ")")
            }
            else -> throw NoWhenBranchMatchedException()
        }
        return builder.build()
    }

    companion object {
        private const val STABLE_PAGE_SIZE = 48
        /**
         * 24, half the stable page, so filtering by pro leaves pages short of the stable size.
         */
        private const val CLIENT_FILTER_PAGE_SIZE = STABLE_PAGE_SIZE / 2
    }
}
