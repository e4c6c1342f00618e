/*
 * Builds the brushes for a cached draw: a glow brush from color, and an optional radial gradient
 * of shadowColor centred on a point picked by alignment and scaled to the drawn size. Both brushes
 * go into one draw result returned from the cache scope.
 */
package app.ui4

import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** Draw cache with a fading glow and, when [shadowColor] is set, a radial tint anchored at [alignment]. */
class ShadowDrawer(
    private val color: Color,
    private val shadowColor: Color?,
    private val alignment: Alignment,
    private val radius: Float,
) : (CacheDrawScope) -> DrawResult {
    override fun invoke(scope: CacheDrawScope): DrawResult {
        val glow = fa.f_2.n(
            listOf(
                color,
                Color.f,
            ),
        )

        val w = scope.size.width
        val h = scope.size.height

        val tinted = shadowColor?.let { c ->
            val x = when (alignment) {
                Alignment.Center -> w / 2
                Alignment.TopEnd -> w
                Alignment.BottomCenter -> w / 2
                Alignment.TopCenter -> w / 2
                Alignment.BottomEnd -> w
                Alignment.BottomStart -> 0f
                else -> 0f
            }
            val y = when (alignment) {
                Alignment.Center -> h / 2
                Alignment.TopEnd -> 0f
                Alignment.BottomCenter -> h
                Alignment.TopCenter -> 0f
                Alignment.BottomEnd -> h
                Alignment.BottomStart -> h
                else -> 0f
            }

            // For a 400×200 area aligned BottomEnd, the gradient centres at (400, 200) with radius
            // max(400, 200) × 0.85 = 340. Its three stops run from a shadowColor stop built from
            // radius, to one built from radius × 0.35, to Color.f.
            Brush.radialGradient(
                listOf(
                    Color.c(
                        radius,
                        c,
                    ),
                    Color.c(
                        radius * 0.35f,
                        c,
                    ),
                    Color.f,
                ),
                Offset(x, y),
                maxOf(w, h) * 0.85f,
            )
        }

        return scope.b(
            Continuation2(
                13,
                glow,
                tinted,
            ).let { fe -> a2.h_2(fe, 2) },
        )
    }
}
