/*
 * Queries the wallpaper REST table for one auto-wallpaper source and returns distinct image URLs.
 * The query URL filters on visibility, desktop, icon-pack, live and scheduling fields. It is then
 * limited either to favorite ids or to a row cap with optional tags. Rows come back as JSON
 * through CatalogRepository under a cache key. Hidden rows are then dropped, the predicate is
 * applied, and each row is mapped to its master or source URL.
 */
package app.wallpaper4

import app.wallpaper3.filterHidden
import app.wallpaper3.ListInterleaver
import app.wallpaper3.WallpaperParser2
import app.wallpaper5.UrlFilter
import app.wallpaper5.CatalogRepository
import app.wallpaper5.HttpUrlFilters
import app.wallpaper5.Wallpaper
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.a
import okhttp3.b
import okhttp3.f
import cyvinix.wallpaper.one4wall.One4WallApplication

class WallpaperFetchCoroutine(
	private val scheduler: WallpaperScheduler,
	private val source: String,
	private val favoriteIds: Set<String>,
	private val tags: Set<String>,
	private val predicate: (Wallpaper) -> Boolean,
) {
	suspend fun fetch(): List<String> {
		val application = scheduler.context.applicationContext as One4WallApplication
		val repo = CatalogRepository(application, okHttp = application.okHttpClient)
		// Nothing to query when no favorite id is a non-blank number
		if (source == "favorites" && favoriteIds.none { it.all(Char::isDigit) && !it.isBlank() }) return emptyList()
		val url = "https://db.example".toHttpUrl().newBuilder().apply {
			a("rest/v1/wallpapers")
			b(
				"select",
				if (UrlFilter.desktopEnabled) "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from"
				else "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop"
			)
			b("visible", "eq.true")
			HttpUrlFilters.addDesktopFilter(this, false)
			b("icon_pack", "eq.false")
			b("is_live", "eq.false")
			// Rows scheduled at or after the next five-minute boundary are excluded.
			b("scheduled_from", "lt.${ListInterleaver.nextFiveMinuteBoundary()}")
			b("order", "scheduled_from.desc,id.desc")
			if (source == "favorites") {
				// Favorites are matched by id list, with no row limit or tag filter. For example,
				// ids {"12","ab","7"} give "in.(12,7)" in set iteration order.
				b(
					"id",
					favoriteIds
						.filter { it.all(Char::isDigit) && !it.isBlank() }
						.joinToString(",", "in.(", ")")
				)
			} else {
				// Tag queries allow 500 rows instead of 200. Each tag becomes a contains test,
				// e.g. {b,a} gives (tags.cs.{"a"},tags.cs.{"b"}); sorting makes the same tag set
				// give the same URL and cache key.
				b("limit", if (tags.isEmpty()) "200" else "500")
				if (tags.isNotEmpty()) {
					b("or", tags.sorted().joinToString(",", "(", ")") { "tags.cs.{\"$it\"}" })
				}
			}
		}.build()
		// The cache key leaves out the time-dependent scheduled_from filter
		val cacheKey = "auto:${url.newBuilder().f("scheduled_from").build()}"
		val rows = repo.fetchJson(url, cacheKey).map { WallpaperParser2.parseWallpaper(it) }
		val hiddenIds = application.idSet.hiddenIds()
		// The last step removes duplicates after mapping, because several rows can map to the same
		// URL.
		return rows.filterHidden(hiddenIds)
			.filter(predicate)
			.map { it.getMasterOrSource() }
			.distinct()
	}
}
