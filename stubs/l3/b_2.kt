package l3

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

// Stand-in for Compose text's TypefaceSpan under its shrunk name: draws and measures its text in [typeface].
class b_2(private val typeface: Typeface, private val kind: Int) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) { paint.typeface = typeface }
    override fun updateMeasureState(paint: TextPaint) { paint.typeface = typeface; paint.flags = paint.flags or Paint.SUBPIXEL_TEXT_FLAG }
}
