package app.wallpaper5

/**
 * Focal point defaults to 0.5 on both axes, and zoom and saturation to 1.
 */
data class WallpaperEdit(
    val ratio: Float,
    val focalX: Float = 0.5f,
    val focalY: Float = 0.5f,
    val zoom: Float = 1f,
    val saturation: Float = 1f,
    val brightness: Float = 0f,
    val glass: GlassSettings = GlassSettings()
) {
    /** The zoom, under the name the depth apply dialog reads it by. */
    val scale: Float get() = zoom
}
