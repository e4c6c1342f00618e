/*
 * Holds a creator's name and an avatar string that may be null.
 */
package app.wallpaper5

data class WallpaperCreator(
    val name: String,
    val avatar: String?,
)
