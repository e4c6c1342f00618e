package app.daily

import app.wallpaper3.WallpaperParser2
import app.wallpaper5.CatalogQuery
import app.wallpaper5.CatalogRepository
import app.wallpaper5.DailyDrop
import java.time.Instant

/** Picks today's drop: the newest featured wallpaper, and when the next one is featured. */
class DailyPicker(private val catalog: CatalogRepository) {
    /** With [stored] false, a failed request throws instead of giving the drop stored by an earlier one. */
    suspend fun pickDaily(query: CatalogQuery, stored: Boolean = true): DailyDrop? {
        val featured = query.featuredUrl()
        val (rows, fromStore) = catalog.fetchJsonPage(featured, "daily:" + query.cacheKey())
        if (fromStore && !stored) throw java.io.IOException("today's drop could not be fetched")
        val row = rows.firstOrNull() ?: return null
        // The next drop is the earliest featured_from still to come.
        val now = featured.queryParameter("featured_from")!!.removePrefix("lte.")
        val nextUrl = featured.newBuilder()
            .setQueryParameter("select", "featured_from")
            .setQueryParameter("featured_from", "gt.$now")
            .setQueryParameter("order", "featured_from.asc")
            .build()
        val nextAt = runCatching { catalog.fetchWallpapers(nextUrl) }.getOrElse { if (it is kotlin.coroutines.cancellation.CancellationException) throw it; null }
            ?.let { org.json.JSONArray(it).optJSONObject(0)?.optString("featured_from") }
            ?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
        return DailyDrop(WallpaperParser2.parseWallpaper(row), nextAt)
    }
}
