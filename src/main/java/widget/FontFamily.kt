package widget

import cyvinix.wallpaper.one4wall.R

/**
 * A widget font. The three slots hold the font resources for Regular, Medium and Bold (0 where
 * the family has no file for that weight); families without files use a system family by name.
 */
enum class FontFamily(
    val key: String,
    val label: Int,
    val firstWeightFont: Int,
    val secondWeightFont: Int,
    val thirdWeightFont: Int,
    val systemFamily: String,
) {
    Funnel("funnel", R.string.widget_font_funnel, R.font.funnel_display_regular, 0, R.font.funnel_display_bold, "sans-serif"),
    System("system", R.string.widget_font_system, 0, 0, 0, "sans-serif"),
    Serif("serif", R.string.widget_font_serif, 0, 0, 0, "serif"),
    Mono("mono", R.string.widget_font_mono, 0, 0, 0, "monospace");

    companion object {
        fun fontForKey(key: String?): FontFamily = entries.firstOrNull { it.key == key } ?: Funnel
    }
}

/** The configuration screen's name for the fonts. */
typealias WidgetFont = FontFamily
