/*
 * Holds a wallpaper's glass-effect settings: one chosen filter, a matte flag, and per-filter
 * strength and width maps, so each filter keeps its own slider values when the user switches
 * between filters. toGlassParams reads the chosen filter's entries into a GlassLook, withStrength
 * and withWidth return updated copies, and writeTo stores every field in a JSON row.
 */
package app.wallpaper5

import org.json.JSONObject

data class GlassSettings(
    @JvmField val filter: FilterType = FilterType.NONE,
    @JvmField val matte: Boolean = false,
    @JvmField val strengths: Map<FilterType, Float> = emptyMap(),
    val widths: Map<FilterType, Float> = emptyMap(),
) {
    fun toGlassParams(): GlassLook {
        val actualFilter = filter
        // A filter with no saved value uses the defaults: with empty maps, any filter gets
        // strength 0.60 and width 0.50.
        val s = strengths[actualFilter] ?: 0.60f
        val w = widths[actualFilter] ?: 0.50f
        return GlassLook(
            filter = actualFilter,
            strength = s,
            matte = matte,
            width = w
        )
    }

    /**
     * Each put returns the same row, so the call chains and gives the row back; the maps are
     * written as nested objects.
     */
    fun writeTo(row: JSONObject) = row.put("glassFilter", filter.name)
        .put("glassMatte", matte)
        .put("glassStrengths", strengths.toJson())
        .put("glassWidths", widths.toJson())

    fun withStrength(value: Float): GlassSettings {
        // NONE has no slider, so the value is dropped and the same instance is returned.
        if (filter == FilterType.NONE) return this
        // Values are clamped, so 1.4 is stored as 1.0, and the new pair replaces any earlier entry
        // for this filter.
        val v = value.coerceIn(0f, 1f)
        return copy(strengths = strengths + (filter to v))
    }

    fun withWidth(value: Float): GlassSettings {
        if (filter == FilterType.NONE) return this
        val v = value.coerceIn(0f, 1f)
        return copy(widths = widths + (filter to v))
    }

    companion object {
        /** copy() as compiled callers make it: bit i of [defaults] keeps the i-th field as it is. */
        @JvmStatic
        fun copyOf(s: GlassSettings, filter: FilterType?, matte: Boolean, strengths: Map<FilterType, Float>?, widths: Map<FilterType, Float>?, defaults: Int) = GlassSettings(
            if (defaults and 1 != 0) s.filter else filter!!, if (defaults and 2 != 0) s.matte else matte,
            if (defaults and 4 != 0) s.strengths else strengths!!, if (defaults and 8 != 0) s.widths else widths!!,
        )

        /** The glass filters that [settings] puts over a wallpaper: none when its filter is NONE. */
        @JvmStatic
        fun filter(settings: GlassSettings): List<FilterType> = listOfNotNull(settings.filter.takeIf { it != FilterType.NONE })

        private fun Map<FilterType, Float>.toJson(): JSONObject {
            val obj = JSONObject()
            forEach { (k, v) -> obj.put(k.name, v) }
            return obj
        }
    }
}
