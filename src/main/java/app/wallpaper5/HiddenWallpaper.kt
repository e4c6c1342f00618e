/*
 * Value pairing a wallpaper with the Long hiddenAt recorded when it was hidden.
 */
package app.wallpaper5

data class HiddenWallpaper(
    val wallpaper: Wallpaper,
    val hiddenAt: Long,
)
