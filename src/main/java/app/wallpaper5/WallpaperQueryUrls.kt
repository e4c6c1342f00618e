/*
 * Builds REST query URLs for the database host. buildRestUrl appends "rest/v1/<table>", and
 * wallpapersUrl builds on it with a select list, the universal/desktop filter, and the visibility,
 * icon-pack and scheduling filters.
 */
package app.wallpaper5

import app.wallpaper3.ListInterleaver
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

public object WallpaperQueryUrls {
    public fun buildRestUrl(table: String): HttpUrl.Builder {
        val url: HttpUrl.Builder = "https://db.example".toHttpUrl().newBuilder()
        url.addPathSegments("rest/v1/" + table)
        return url
    }

    public fun applyDesktopPrefix(key: String, desktop: Boolean, universal: Boolean): String {
        // Only desktop and not universal adds the prefix: ("x", true, false) gives "desktop_x",
        // while ("x", true, true) gives "x".
        return if (desktop && !universal) "desktop_" + key else key
    }

    public fun wallpapersUrl(desktop: Boolean, universal: Boolean): HttpUrl.Builder {
        val url: HttpUrl.Builder = buildRestUrl("wallpapers")
        // When UrlFilter.desktopEnabled is set, the longer list adds the universal, master,
        // focal-point, asset-version and featured fields.
        val selectFields: String = if (UrlFilter.desktopEnabled) "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at," + "scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y," + "asset_version,featured_from" else "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from," + "a,color,d,desktop"
        url.addQueryParameter("select", selectFields)
        HttpUrlFilters.addUniversalFilter(url, desktop, universal)
        url.addQueryParameter("visible", "eq.true")
        url.addQueryParameter("icon_pack", "eq.false")
        // "lt." keeps only rows scheduled strictly before the current timestamp.
        url.addQueryParameter("scheduled_from", "lt." + ListInterleaver.currentTimestamp())
        return url
    }

}
