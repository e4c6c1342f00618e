package app.wallpaper5

/** An output of [width] x [height] pixels with a battery sticker at [placement]. */
data class PlacementSize(val width: Int, val height: Int, val placement: BatteryPlacement)
