package widget

import cyvinix.wallpaper.one4wall.R

/** A widget palette: text colours and the card colour behind them, stored by key. */
enum class ColorScheme(
    val key: String,
    val label: Int,
    val defaultColor: Int,
    val secondaryColor: Int,
    val tertiaryColor: Int,
    val cardColor: Int,
) {
    Ink("ink", R.string.widget_palette_ink, 0xFFFFFFFF.toInt(), 0xFFB9C6FF.toInt(), 0xFF8E939C.toInt(), 0xFF16181D.toInt()),
    Paper("paper", R.string.widget_palette_paper, 0xFF1B1C1F.toInt(), 0xFF3653C9.toInt(), 0xFF6A6E76.toInt(), 0xFFF4F1EA.toInt());

    companion object {
        fun paletteForKey(key: String?): ColorScheme = entries.firstOrNull { it.key == key } ?: Ink
    }
}

/** The configuration screen's name for the palettes. */
typealias WidgetPalette = ColorScheme
