/*
 * Bundles a wallpaper with its optional edit, an optional arm string and a destination surface.
 */
package app.ui4

import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit

public data class PersonalPaywall(
    val wallpaper: Wallpaper,
    val edit: WallpaperEdit?,
    val arm: String?,
    val surface: WallpaperDestination,
)
