/*
 * Immutable bundle of category, color, album, trending, pair and every-screen lists, each empty by
 * default, plus an albums-have-more flag.
 */
package app.wallpaper5

data class BrowseData(
    val categories: List<Category> = emptyList(),
    val colors: List<ColorDef> = emptyList(),
    val albums: List<Album> = emptyList(),
    val trending: List<String> = emptyList(),
    val pairs: List<Pair<String, String>> = emptyList(),
    val albumsHaveMore: Boolean = false,
    val everyScreen: List<EveryScreenView> = emptyList(),
)
