/*
 * Parses a hidden-wallpaper record from JSON and returns null when parsing fails, when the
 * wallpaper is local, or when its id is not 1 to 18 digits.
 */
package app.wallpaper3

import app.icons.ImageVector
import app.wallpaper5.HiddenWallpaper
import org.json.JSONObject

private var cachedIcon: ImageVector? = null

internal fun parseWallpaperRef(obj: JSONObject): HiddenWallpaper? = runCatching {
    HiddenWallpaper(
        wallpaper = WallpaperParser2.parseWallpaper(obj.getJSONObject("wallpaper")),
        hiddenAt = obj.optLong("at"),
    )
}.getOrNull()?.takeIf { ref ->
    val id = ref.wallpaper.id
    !ref.wallpaper.local && Regex("[0-9]{1,18}").matches(id)
}
