/*
 * Paints a tile background in a DrawScope. It fills the canvas with a solid colour first, then
 * draws either a bitmap stretched over the whole canvas or, when there is none, a window onto a
 * tile grid. For the grid, a clamped rotation reading adjusts the scale passed to computeTileGrid,
 * and the rectangle it returns is mapped onto the clipped canvas for the brush.
 */
package app.ui4

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.clipRect
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.IntSize
import graphics.computeTileGrid
import tiles.ImageTileBrush

/**
 * Draws the tiled background: the loaded image stretched over the canvas if there is one,
 * otherwise the visible part of the tile grid drawn with the brush.
 */
class ImageTileDrawer(
    val backgroundColor: Color,
    val loadedImage: ImageBitmap?,
    val grid: Int,
    val transform: Int,
    val rotation: (() -> Float)?,
    val shadow: Float,
    val pan: Float,
    val offset: Float,
    val scale: Float,
    val brush: ImageTileBrush,
    val colorFilter: ColorFilter?
) : Function1<DrawScope, Unit> {
    override operator fun invoke(drawScope: DrawScope) {
        drawScope.drawRect(backgroundColor)
        val image = loadedImage
        // Sizes are truncated, so a 1080.7×1920.4 canvas gets a 1080×1920 image. With no image and
        // a grid or transform of 1 or less, only the background is drawn.
        if (image != null) {
            drawScope.drawImage(
                image,
                dstSize = IntSize(drawScope.size.width.toInt(), drawScope.size.height.toInt())
            )
        } else if (grid > 1 && transform > 1) {
            val orbitX = rotation?.invoke()?.coerceIn(-1f, 1f) ?: 0f
            // A reading clamped to −1..1 moves the value by at most 0.06: with an offset of 0.98
            // and a reading of 1 the result is 1.04, which is clamped to 1.
            val effectiveScale = (orbitX * 0.06f + offset).coerceIn(0f, 1f)
            val drawnScale = if (rotation != null) scale * 1.12f else scale
            val tileGrid = computeTileGrid(shadow, pan, effectiveScale, drawnScale, grid, transform)
            val yOffset = tileGrid.top
            val xOffset = tileGrid.left
            // Each grid unit spans scaleX pixels: a 1000px canvas over left 2 and right 6 gives
            // 250, and translating by −500 puts the rectangle's left edge at x=0.
            val scaleX = drawScope.size.width / (tileGrid.right - xOffset)
            val scaleY = drawScope.size.height / (tileGrid.bottom - yOffset)
            val width = drawScope.size.width
            val height = drawScope.size.height
            drawScope.clipRect(0f, 0f, width, height) {
                translate(-xOffset * scaleX, -yOffset * scaleY) {
                    with(brush) {
                        draw(Size(scaleX, scaleY), 1.0f, colorFilter)
                    }
                }
            }
        }
    }
}
