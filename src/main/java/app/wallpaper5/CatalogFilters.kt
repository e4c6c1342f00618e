/*
 * Holds the catalog's filter choices and turns them into a single JSON object string.
 */
package app.wallpaper5

import org.json.JSONObject

data class CatalogFilters(val show: CatalogAccess, val sort: CatalogSort, val desktop: Boolean, val universalOnly: Boolean) {
    /**
     * The desktop flag is written as mode "desktop" or "mobile", while show and sort are written
     * as their keys.
     */
    fun toJson(): String = JSONObject()
        .put("show", show.key)
        .put("sortBy", sort.key)
        .put("mode", if (desktop) "desktop" else "mobile")
        .put("universal", universalOnly)
        .toString()
}
