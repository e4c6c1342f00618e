package app.ui4

/** How a wallpaper is placed when a creation starts from it: its scale, brightness and shadow, and the crop's focal point and zoom. */
data class PhotoAdjustment(
    val scale: Float = 1f,
    val brightness: Float = 1f,
    val shadowId: String = "none",
    val focalX: Float = 0.5f,
    val focalY: Float = 0.5f,
    val zoom: Float = 1f,
)
