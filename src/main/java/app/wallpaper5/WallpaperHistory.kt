package app.wallpaper5

/** The wallpapers the user has hidden, the most recently hidden first. */
data class WallpaperHistory(val entries: List<HiddenWallpaper> = emptyList())
