/*
 * Pairs a CropPlan with the full image's width and height in pixels.
 */
package app.wallpaper5

import trial.CropPlan

data class MultiCropSource(
    val plan: CropPlan,
    val fullWidthPx: Int,
    val fullHeightPx: Int,
)
