package app.wallpaper5

// One wallpaper write: its target, the optional wallpaper id and whether it was confirmed.
data class WallpaperWrite(val target: WallpaperWriteTarget, val id: Int?, val confirmed: Boolean)
