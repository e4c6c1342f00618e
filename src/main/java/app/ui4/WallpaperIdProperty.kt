/*
 * Exposes a wallpaper's id getter as a reusable property reference.
 */
package app.ui4

import app.wallpaper5.Wallpaper

val WallpaperIdProperty = Wallpaper::id
