package app.ui4

import app.wallpaper5.GlassSettings

// Adjustments applied to a wallpaper preview.
data class PreviewAdjustment(
    val focalX: Float = 0.5f,
    val focalY: Float = 0.5f,
    val zoom: Float = 1f,
    val saturation: Float = 1f,
    val brightness: Float = 0f,
    val glass: GlassSettings = GlassSettings(),
)
