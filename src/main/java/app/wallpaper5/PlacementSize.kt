package app.wallpaper5

/** An output of width x height pixels with a battery sticker at placement, for the screen displayId (the battery screen's profile). */
typealias PlacementSize = BatteryComposition

/** The screen that the creation apply writes for (SaveWallpaperAction kind 3). */
val PlacementSize.code: Int get() = displayId
