package app.wallpaper5

import org.json.JSONObject

internal data class CatalogFilters(val show: CatalogShow, val sort: CatalogSort, val desktop: Boolean, val universalOnly: Boolean) {
    /**
     * The desktop flag is sent as mode "desktop" or "mobile".
     */
    fun toJson(): String = JSONObject()
        .put("show", show.apiValue)
        .put("sortBy", sort.apiValue)
        .put("mode", if (desktop) "desktop" else "mobile")
        .put("universal", universalOnly)
        .toString()
}
