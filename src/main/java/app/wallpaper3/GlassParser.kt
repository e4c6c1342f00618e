/*
 * Reads glass settings from JSON. The filter is matched by its exact enum name and falls back to
 * NONE when it is missing or unknown. Alongside it come a matte flag and two per-filter maps, one
 * of strengths and one of widths.
 */
package app.wallpaper3

import app.icons.ImageVector
import app.pager.MathUtils
import app.wallpaper5.FilterType
import app.wallpaper5.GlassSettings
import org.json.JSONObject

private var cachedIcon: ImageVector? = null

internal fun parseGlass(obj: JSONObject): GlassSettings {
    val filterName = obj.optString("glassFilter", "NONE")
    val filter = FilterType.entries.firstOrNull { e -> e.name == filterName } ?: FilterType.NONE
    val matte = obj.optBoolean("glassMatte", false)
    val strengths = parseGlassMap(obj.optJSONObject("glassStrengths"))
    val widths = parseGlassMap(obj.optJSONObject("glassWidths"))
    return GlassSettings(filter, matte, strengths, widths)
}

internal fun parseGlassMap(obj: JSONObject?): Map<FilterType, Float> {
    val out = mutableMapOf<FilterType, Float>()
    if (obj == null) return out.toMap()
    val keys = obj.keys()
    while (keys.hasNext()) {
        val name = keys.next()
        val filter = FilterType.entries.firstOrNull { it.name == name } ?: continue
        val value = obj.optDouble(name, Double.NaN).toFloat()
        // Keys that are unknown or NONE are dropped, as are values that are missing, unparsable or
        // not finite; kept values are clamped to 0..1, so 1.7 is stored as 1.
        if (filter != FilterType.NONE && value.isFinite()) {
            out[filter] = MathUtils.clamp(value, 0f, 1f)
        }
    }
    return out.toMap()
}
