/*
 * Holds the typeface, fake-bold flag, scale and the three palette colors read from WidgetSettings
 * at construction, and builds anti-aliased Paints from them for the painters. fitTextSize measures
 * text at a 100px reference and scales the size proportionally to fit a box.
 */
package widget

import android.graphics.Paint
import android.graphics.Typeface
import kotlin.math.min

class TextPaints(settings: WidgetSettings, val typeface: Typeface?, val fakeBold: Boolean, val scale: Float) {
    val defaultColor = settings.palette.defaultColor
    val secondaryColor = settings.palette.secondaryColor
    val tertiaryColor = settings.palette.tertiaryColor

    // Measures the samples at 100px and scales the size so the widest one fits the box
    fun fitTextSize(samples: List<String>, maxWidth: Float, maxHeight: Float, preferred: Float, letterSpacing: Float): Float {
        // An empty sample list returns preferred unchanged, skipping the 8 * scale minimum.
        if (samples.isEmpty()) return preferred
        val measure = createPaint(100f)
        // Letter spacing is in ems, so each character adds letterSpacing × 100px at the reference
        // size; the measuring paint has no spacing of its own.
        val widest = samples.maxOf { measure.measureText(it) + it.length * letterSpacing * 100f }.coerceAtLeast(1f)
        val textHeight = (measure.fontMetrics.bottom - measure.fontMetrics.top).coerceAtLeast(1f)
        // Example: widest 200px, maxWidth 100, line height 117px, maxHeight 60 give min(0.5, 0.51)
        // × 100 = 50, then min(preferred 96, 50) = 50.
        val fitBySize = min(preferred, min(maxWidth / widest, maxHeight / textHeight) * 100f)
        // The 8 * scale floor wins even when preferred is smaller or the box is zero-sized.
        return fitBySize.coerceAtLeast(8f * scale)
    }

    fun buildPaint(textSize: Float, letterSpacing: Float, color: Int): Paint =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            typeface = this@TextPaints.typeface
            isFakeBoldText = fakeBold
            this.textSize = textSize
            this.color = color
            this.letterSpacing = letterSpacing
        }

    /**
     * Parameter order is size, color, spacing, while buildPaint takes size, spacing, color.
     */
    fun createPaint(size: Float, color: Int = defaultColor, letterSpacing: Float = 0f): Paint =
        buildPaint(size, letterSpacing, color)
}
