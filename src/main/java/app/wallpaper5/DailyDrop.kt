package app.wallpaper5

/**
 * Daily wallpaper and the time of the next one, if known.
 */
data class DailyDrop(val wallpaper: Wallpaper, val nextAt: Long?)
