/*
 * Finds one promotional wallpaper. It narrows the first page of a latest-first Pro catalog query
 * to live items with a limit of one, fetches JSON through the owner's repository, and stores in
 * promoState the first parsed wallpaper that is pro and live and has a non-blank video.
 */
package app.ui4

import app.wallpaper3.WallpaperParser2
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogQuery
import app.wallpaper5.CatalogSort
import kotlinx.coroutines.CoroutineScope

class LiveFeedLoader(
    val owner: WallpaperCatalogViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = CatalogQuery(
            sort = CatalogSort.Latest,
            access = CatalogAccess.Pro,
            desktop = false,
            universalOnly = false
        )
        // Each parameter is removed before it is added, so exactly one is_live and one limit value
        // remain whatever buildPageUrl produced.
        val feedUrl = query.buildPageUrl(0, null)
            .newBuilder()
            .removeAllQueryParameters("is_live")
            .addQueryParameter("is_live", "eq.true")
            .removeAllQueryParameters("limit")
            .addQueryParameter("limit", "1")
            .build()

        val result = try {
            // The storage key drops scheduled_from, so URLs that differ only in that parameter
            // share one key.
            val storageKey = "paywall-live:" + feedUrl.newBuilder()
                .removeAllQueryParameters("scheduled_from")
                .build()
            Result.success(owner.wallpaperRepository.fetchJson(feedUrl, storageKey))
        } catch (error: Throwable) {
            Result.failure(error)
        }
        // On failure promoState is left as it was; on success it becomes null if no wallpaper
        // passes the filter.
        result.onSuccess { wallpapers ->
            owner.promoState.value = wallpapers
                .map(WallpaperParser2::parseWallpaper)
                .firstOrNull { it.pro && it.live && !it.video.isNullOrBlank() }
        }
    }
}
