package widget

import cyvinix.wallpaper.one4wall.R

/** What is drawn behind a widget's content: nothing, the palette's card, or a see-through card. */
enum class Background(val key: String, val label: Int, val alpha: Int) {
    None("none", R.string.widget_background_none, 0),
    Card("card", R.string.widget_background_card, 255),
    Glass("glass", R.string.widget_background_glass, 140);

    companion object {
        fun forKey(key: String?): Background = entries.firstOrNull { it.key == key } ?: Card
    }
}
