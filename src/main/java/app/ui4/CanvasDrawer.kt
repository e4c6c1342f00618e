/*
 * Renders six small illustrations into a Compose DrawScope. The class is itself a function taking
 * Any?, so the caller passes the DrawScope as the argument. invoke casts it, picks a branch by
 * variant, and paints shapes whose positions and sizes are fractions of the scope's width and
 * height. Each branch reads owner.accent as its highlight colour and mixes it with colours from
 * e2.z_2 at different alphas. Shapes are painted in source order, so later ones cover earlier
 * ones. Any variant other than 0 to 4 draws the tile grid.
 */
package app.ui4

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import kotlin.math.max
import kotlin.math.min

// Draws one of several small illustrations onto a Canvas, chosen by variant.
class CanvasDrawer(
    val owner: StudioApp,
    val variant: Int,
) : (Any?) -> Any? {
    /**
     * Every branch begins by casting value to DrawScope, so any other argument throws
     * ClassCastException before anything is drawn. Nothing is returned beyond Unit, so callers can
     * only use this for its drawing side effect.
     */
    override fun invoke(value: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = value as DrawScope
                val costume = owner.accent
                val w = scope.size.width
                val h = scope.size.height
                // The radius scales with height only. On a 100-pixel-tall canvas every panel gets
                // 14-pixel corners, whatever the width.
                val corner = CornerRadius(h * 0.14F, h * 0.14F)
                val shoeTone = e2.z_2.c
                // The three faint panels come first, two side by side on the top row and one wide
                // one below, so the accent bar and text-like strips drawn after them sit on top.
                scope.drawRoundRect(shoeTone.copy(alpha = 0.1F), Offset(2.0F, h * 0.12F), Size(w * 0.58F, h * 0.36F), corner)
                scope.drawRoundRect(shoeTone.copy(alpha = 0.16F), Offset(w * 0.64F, h * 0.12F), Size(w * 0.34F, h * 0.36F), corner)
                scope.drawRoundRect(shoeTone.copy(alpha = 0.1F), Offset(2.0F, h * 0.54F), Size(w * 0.96F, h * 0.34F), corner)
                scope.drawRoundRect(costume, Offset(w * 0.06F, h * 0.2F), Size(w * 0.34F, h * 0.1F), CornerRadius(h * 0.05F, h * 0.05F))
                scope.drawRoundRect(shoeTone.copy(alpha = 0.5F), Offset(w * 0.06F, h * 0.34F), Size(w * 0.24F, h * 0.06F), CornerRadius(h * 0.03F, h * 0.03F))
                scope.drawRoundRect(costume.copy(alpha = 0.7F), Offset(w * 0.7F, h * 0.2F), Size(w * 0.2F, h * 0.1F), CornerRadius(h * 0.05F, h * 0.05F))
                scope.drawRoundRect(shoeTone.copy(alpha = 0.35F), Offset(w * 0.06F, h * 0.64F), Size(w * 0.5F, h * 0.07F), CornerRadius(h * 0.035F, h * 0.035F))
                scope.drawRoundRect(shoeTone.copy(alpha = 0.2F), Offset(w * 0.06F, h * 0.75F), Size(w * 0.76F, h * 0.06F), CornerRadius(h * 0.03F, h * 0.03F))
            }
            1 -> {
                val scope = value as DrawScope
                val costume = owner.accent
                val h = scope.size.height
                val w = scope.size.width
                scope.drawRoundRect(
                    e2.z_2.b.copy(alpha = 0.2F),
                    Offset(2.0F, 10.0F),
                    Size(w - 4.0F, h - 20.0F),
                    CornerRadius(0.14F * h, 0.14F * h),
                )
                // The three cards plus two gaps fill the width between equal margins. For example,
                // at w=300: gap=13.5, margin=24 and cardWidth=(300-48-27)/3=75. The cards then
                // start at 24, 112.5 and 201, and the last one ends at 276, which is exactly w
                // minus margin.
                val gap = 0.045F * w
                val margin = w * 0.08F
                val two = 2F
                val cardWidth = (w - margin * two - two * gap) / 3.0F
                for (i in 0 until 3) {
                    // Only the middle card, i == 1, takes the accent colour; the outer two get a
                    // faint tone.
                    val cardColor = if (i == 1) costume.copy(alpha = 0.32F) else e2.z_2.c.copy(alpha = 0.09F)
                    scope.drawRoundRect(
                        cardColor,
                        Offset((cardWidth + gap) * i + margin, 0.3F * h),
                        Size(cardWidth, 0.24F * h),
                        CornerRadius(h * 0.065F, h * 0.065F),
                    )
                }
                // A dot followed by a line-like bar, placed under the cards at about 70% of the
                // height.
                scope.drawCircle(costume, h * 0.065F, Offset(0.16F * w, 0.72F * h))
                scope.drawRoundRect(
                    e2.z_2.c.copy(alpha = 0.5F),
                    Offset(0.26F * w, 0.69F * h),
                    Size(w * 0.44F, 0.07F * h),
                    CornerRadius(0.035F * h, 0.035F * h),
                )
            }
            2 -> {
                val scope = value as DrawScope
                val costume = owner.accent
                val w = scope.size.width
                val h = scope.size.height
                // Sizing from the smaller side keeps the disc inside the canvas for any aspect
                // ratio, with 6% of that side left free on each edge.
                val diameter = min(w, h) * 0.88F
                val center = Offset(w / 2.0F, h / 2.0F)
                scope.drawCircle(Color(4279373598L).copy(alpha = 0.72F), diameter / 2.0F, center)
                // The glow sits slightly above the centre and is drawn after the dark disc, so it
                // tints the disc.
                val glowCenter = center.copy(y = center.y - h * 0.03F)
                val glowRadius = 0.35F * diameter
                scope.drawCircle(costume.copy(alpha = 0.14F), glowRadius, glowCenter)
                val blobRadius = diameter * 0.2F
                scope.drawCircle(costume, blobRadius, Offset(center.x - diameter * 0.055F, center.y - 0.08F * diameter))
                // The second blob is drawn after the accent blob at the same radius, so where they
                // overlap it covers the accent one.
                scope.drawCircle(
                    Color(4280951097L),
                    blobRadius,
                    Offset(0.035F * diameter + center.x, center.y - diameter * 0.13F),
                )
                // Five vertical bars centred on the middle, heights given as fractions of the height
                listOf(0.04F, 0.08F, 0.13F, 0.08F, 0.04F).forEachIndexed { index, fraction ->
                    val x = w * (index - 2) * 0.055F + center.x
                    // All bars share one baseline at the glow's lower edge and grow upward by
                    // their fraction of the height. Their x positions step by 0.055·w around the
                    // centre, for example 78, 89, 100, 111 and 122 at w=200.
                    val bottom = center.y + glowRadius
                    // The stroke width never drops below 2 pixels; at w=100, 0.018·w is only 1.8,
                    // so 2 is used.
                    scope.drawLine(
                        e2.z_2.c.copy(alpha = 0.7F),
                        Offset(x, bottom - h * fraction),
                        Offset(x, bottom),
                        max(2.0F, w * 0.018F),
                        StrokeCap.Round,
                    )
                }
            }
            3 -> {
                val scope = value as DrawScope
                val costume = owner.accent
                val h = scope.size.height
                val w = scope.size.width
                val shoeTone = e2.z_2.c
                scope.drawRoundRect(
                    shoeTone.copy(alpha = 0.1F),
                    Offset(2.0F, 6.0F),
                    Size(w - 4.0F, h - 12.0F),
                    CornerRadius(0.18F * h, 0.18F * h),
                )
                // Every foreground shape in this variant shares the same left edge.
                val left = w * 0.12F
                scope.drawRoundRect(
                    shoeTone.copy(alpha = 0.8F),
                    Offset(left, 0.38F * h),
                    Size(0.36F * w, 0.14F * h),
                    CornerRadius(0.07F * h, 0.07F * h),
                )
                scope.drawRoundRect(
                    costume.copy(alpha = 0.8F),
                    Offset(left, 0.58F * h),
                    Size(0.26F * w, 0.06F * h),
                    CornerRadius(0.03F * h, 0.03F * h),
                )
                val barTop = h * 0.74F
                val barHeight = h * 0.05F
                val barCorner = 0.025F * h
                // The track is drawn first and the accent fill second, at the same top and height.
                // The fill covers 0.48/0.74 of the track, or about 65% of it.
                scope.drawRoundRect(
                    shoeTone.copy(alpha = 0.16F),
                    Offset(left, barTop),
                    Size(0.74F * w, barHeight),
                    CornerRadius(barCorner, barCorner),
                )
                scope.drawRoundRect(
                    costume,
                    Offset(left, barTop),
                    Size(w * 0.48F, barHeight),
                    CornerRadius(barCorner, barCorner),
                )
            }
            4 -> {
                val scope = value as DrawScope
                val costume = owner.accent
                val w = scope.size.width
                val h = scope.size.height
                val diameter = min(w, h) * 0.72F
                val center = Offset(w / 2.0F, h / 2.0F)
                val shoeTone = e2.z_2.c
                val halfWidth = diameter * 0.22F
                // The tall, faint strip is 1.8 diameters high and is centred vertically on the
                // middle, so with diameter equal to 0.72 of the smaller side it reaches past that
                // side's edges.
                scope.drawRoundRect(
                    shoeTone.copy(alpha = 0.12F),
                    Offset(center.x - halfWidth, center.y - 0.9F * diameter),
                    Size(0.44F * diameter, 1.8F * diameter),
                    CornerRadius(0.2F * diameter, 0.2F * diameter),
                )
                val radius = diameter / 2.0F
                scope.drawCircle(Color(4278915350L), radius, center)
                // The ring is inset by 2 pixels and stroked 3 pixels wide, so it lies just inside
                // the dark disc drawn before it.
                scope.drawCircle(costume.copy(alpha = 0.22F), radius - 2.0F, center, style = Stroke(width = 3.0F))
                // The two lines start from the centre. One points up for 0.3 diameter and the
                // other points right for halfWidth.
                scope.drawLine(costume, center, Offset(center.x, center.y - diameter * 0.3F), 5.0F, StrokeCap.Round)
                scope.drawLine(shoeTone.copy(alpha = 0.8F), center, Offset(center.x + halfWidth, center.y), 4.0F, StrokeCap.Round)
            }
            else -> {
                val scope = value as DrawScope
                val costume = owner.accent
                val w = scope.size.width
                val h = scope.size.height
                // The cell size is chosen so that three cells fit across and two fit down, with
                // room left over for gaps. For example, at 340×260 both limits give 100.
                val cell = min(w / 3.4F, h / 2.6F)
                // Leftover space is split into four horizontal and three vertical gaps, so the
                // outer edges get the same gap as the spaces between tiles. At 340×260 this gives
                // gapX=10 and gapY=20.
                val gapX = (w - 3 * cell) / 4.0F
                val gapY = (h - 2 * cell) / 3.0F
                // 3 x 2 grid of tiles; the fifth one is highlighted
                for (i in 0 until 6) {
                    val row = i / 3
                    val x = (cell + gapX) * (i % 3) + gapX
                    val y = (cell + gapY) * row + gapY
                    // Tile 4 sits at column 1 of row 1, at (120, 140) in the 340×260 example, and
                    // uses the full accent colour. The other tiles get darker by index, from alpha
                    // 0.14 at i=0 up to 0.34 at i=5.
                    val tileColor = if (i == 4) costume else e2.z_2.c.copy(alpha = i * 0.04F + 0.14F)
                    scope.drawRoundRect(
                        tileColor,
                        Offset(x, y),
                        Size(cell, cell),
                        CornerRadius(0.3F * cell, 0.3F * cell),
                    )
                }
            }
        }
        return Unit
    }
}
