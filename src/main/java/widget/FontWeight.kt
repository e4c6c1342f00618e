package widget

import cyvinix.wallpaper.one4wall.R

/** Text weight; its ordinal picks the font file slot of a [FontFamily]. */
enum class FontWeight(val key: String, val label: Int) {
    Regular("regular", R.string.widget_weight_regular),
    Medium("medium", R.string.widget_weight_medium),
    Bold("bold", R.string.widget_weight_bold);

    companion object {
        fun forKey(key: String?): FontWeight = entries.firstOrNull { it.key == key } ?: Regular
    }
}
