/*
 * Turns a stored JSON string into catalog filters. show and sort are matched by key, with ForYou
 * and Popular as fallbacks. desktop is true only when mode is exactly "desktop". Null input parses
 * as an empty object, and malformed JSON gives the all-default filters.
 */
package app.wallpaper3

import app.icons.ImageVector
import app.wallpaper5.CatalogAccess
import app.wallpaper5.CatalogFilters
import app.wallpaper5.CatalogSort
import org.json.JSONObject

private var cachedIcon: ImageVector? = null

internal object ShowOptionsParser { fun parseShowOptions(raw: String?): CatalogFilters = runCatching {
    val json = JSONObject(raw ?: "{}")
    CatalogFilters(
        show = CatalogAccess.entries.firstOrNull { it.key == json.optString("show") } ?: CatalogAccess.ForYou,
        sort = CatalogSort.entries.firstOrNull { it.key == json.optString("sortBy") } ?: CatalogSort.Popular,
        desktop = json.optString("mode") == "desktop",
        universalOnly = json.optBoolean("universal", false),
    )
}.getOrDefault(CatalogFilters(CatalogAccess.ForYou, CatalogSort.Popular, desktop = false, universalOnly = false)) }
