/*
 * Wraps the content's drawing in save and restore on a native Canvas, so the shift by
 * overlayTopPaddingPx and the matrix from overlayMatrix reach only this content.
 */
package app.ui4

import android.graphics.Canvas

// Draws the content, shifted and transformed by the overlay matrix unless the overlay
// state reports settled while animation is enabled.
class WallpaperOverlayDrawer(
    val animationEnabled: Boolean,
    val overlayTopPaddingPx: Float,
    val overlayWidthPx: Int,
    val overlayTopWallPx: h1.y0_2,
    val overlayHeightPx: Float,
    val maskScale: FloatArray,
    val overlayYOffsetPx: Boolean,
    val shaderBrush: j0.c_2,
    val overlayBottomWallPx: List<*>?,
) : (Any?) -> Any {
    override fun invoke(s: Any?): Any {
        val context = s as x2.h0_2
        val drawIntoCanvas: Canvas = e2.d_2.a(context.a.b.B())
        drawIntoCanvas.save()
        // With animation off the transform always applies; with animation on, it applies only
        // until the overlay reports settled.
        if (!isOverlaySettled(overlayTopWallPx) || !animationEnabled) {
            drawIntoCanvas.translate(0.0f, overlayTopPaddingPx)
            drawIntoCanvas.concat(
                overlayMatrix(
                    overlayHeightPx,
                    maskScale,
                    overlayYOffsetPx,
                    shaderBrush,
                    overlayBottomWallPx,
                    overlayWidthPx,
                ),
            )
        }
        // context.b() runs between the transform and restore, so what it draws here uses the
        // shifted coordinates.
        context.b()
        drawIntoCanvas.restore()
        return Unit
    }
}
