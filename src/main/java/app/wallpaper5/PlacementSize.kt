package app.wallpaper5

/** An output of [width] x [height] pixels with a battery sticker at [placement], for the screen [displayId] (the battery screen's profile). */
data class PlacementSize(val width: Int, val height: Int, val placement: BatteryPlacement, val displayId: Int = 0) {
    /** The screen that the creation apply writes for (SaveWallpaperAction kind 3). */
    val code: Int get() = displayId
}
