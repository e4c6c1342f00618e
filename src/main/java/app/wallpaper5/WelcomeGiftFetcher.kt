/*
 * Picks a pro, non-live wallpaper from the backend as a welcome gift and stores it as the offered
 * unlock, so later calls return the same gift. The query asks for up to 12 visible candidates in
 * the given categories, most downloaded first. The function re-checks them locally and takes the
 * first one. Under the claim object's lock, an earlier offer is kept if it has the same access id
 * or a claim state exists. Otherwise the new pick is committed to preferences.
 */
package app.wallpaper5

import app.wallpaper3.ListInterleaver
import app.wallpaper3.WallSearchUtils
import app.wallpaper3.WallpaperParser2
import okhttp3.HttpUrl.Companion.toHttpUrl

internal suspend fun WallpaperRepository2.fetchWelcomeGift(
    categoryIds: Set<String>
): Wallpaper? {
    val url = "https://db.backdrop-gallery.example".toHttpUrl().newBuilder()
        .addPathSegment("rest")
        .addPathSegment("v1")
        .addPathSegment("wallpapers")
        .addQueryParameter(
            "select",
            if (UrlFilter.desktopEnabled) {
                "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from"
            } else {
                "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop"
            }
        )
        .addQueryParameter("visible", "eq.true")
        .also { addDeviceFilter(it) }
        .addQueryParameter("icon_pack", "eq.false")
        .addQueryParameter("pro", "eq.true")
        .addQueryParameter("is_live", "eq.false")
        .addQueryParameter(
            "scheduled_from",
            "lt.${ListInterleaver.nextFiveMinuteBoundary()}"
        )
        .addQueryParameter("order", "downloads.desc.nullslast,id.desc")
        .addQueryParameter("limit", "12")
        .also { RequestUtils.addOrFilter(it, categoryIds) }
        .build()
    // The second argument joins adaptive with the category ids sorted, so it does not depend on
    // the set's iteration order.
    val activeCandidates =
        client.fetchJson(url, "welcome-gift:$adaptive:${categoryIds.sorted().joinToString()}")
            .map(WallpaperParser2::parseWallpaper)
            .filter { candidate ->
                candidate.pro &&
                    WallSearchUtils.isWallVisible(candidate, adaptive) &&
                    RequestUtils.matchesCategories(candidate, categoryIds)
            }
    var wallpaper = activeCandidates.firstOrNull() ?: return null
    val claim = app.wallpaperUnlocks()
    synchronized(claim) {
        // Keep the gift already offered; otherwise store this one as the offer.
        val offered = claim.getOffered()
        // Once a claim state exists, the stored offer wins even when the new top candidate is
        // different.
        if (offered != null && (offered.resolveAccessId() == wallpaper.resolveAccessId() || claim.claimState.value != null)) {
            wallpaper = offered
        } else {
            // If the candidate is not a plain pro wallpaper, require throws. If the preference
            // commit fails, check throws.
            require(wallpaper.pro && !wallpaper.isLive && !wallpaper.iconPack && !wallpaper.depth)
            check(claim.preferences.edit().putString("offered", wallpaper.toJson().toString()).commit())
        }
    }
    // A kept offer may no longer be visible or in these categories. In that case the result is
    // null, but the stored offer is left in place.
    if (WallSearchUtils.isWallVisible(wallpaper, adaptive) && RequestUtils.matchesCategories(wallpaper, categoryIds)) {
        return wallpaper
    }
    return null
}
