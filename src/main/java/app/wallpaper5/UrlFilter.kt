/*
 * Decides whether an OkHttp URL passes by its query: the exact select column list, a universal
 * parameter, or a parameter name that matches the desktop/universal pattern in full.
 */
package app.wallpaper5

import okhttp3.HttpUrl

object UrlFilter {
    @JvmField @Volatile var desktopEnabled = true
    @JvmField @Volatile var universalEnabled = true

    @JvmField val NEGATED_FILTER_PATTERN = Regex("""\(desktop\.eq\.(true|false),universal\.eq\.true\)""")

    @JvmStatic
    fun isWhitelistedUrl(url: HttpUrl): Boolean {
        // The select value must equal this column list exactly, so a list with columns reordered
        // or added fails.
        val isCurrentUrl = url.queryParameter("select") == "id,n,cl,ca,u,t,pro,is_live,live_data,depth,tags,created_at,scheduled_from,a,color,d,desktop,universal,master,master_t,master_p,focal_x,focal_y,asset_version,featured_from" ||
            url.queryParameter("universal") != null

        // Otherwise accept any query parameter name that carries the desktop/universal filter.
        return isCurrentUrl || url.queryParameterNames.any { it.matches(NEGATED_FILTER_PATTERN) }
    }
}
