/*
 * Immutable browse entry; image and hex default to empty strings.
 */
package app.wallpaper5

data class BrowseEntity(
    val id: String,
    @JvmField val name: String,
    @JvmField val originalName: String,
    val image: String = "",
    val hex: String = ""
)
