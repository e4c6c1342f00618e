/*
 * Maps the lowered Text call onto material3 Text, restoring each default whose bit is set in
 * defaults and decoding packed units, colours and overflow codes.
 */
package c1

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import x1.real

// Stand-in for material3 TextKt under its shrunk name: `b` is Text with the 14 parameters that R8
// kept (autoSize, fontStyle, fontFamily and onTextLayout dropped); bits of `defaults` follow the
// original 18 parameters.
object y8_2 {
    /** A packed TextUnit (unit type in the high word, value bits in the low word). */
    @JvmStatic fun unit(packed: Long): TextUnit = when (packed ushr 32) {
        1L -> Float.fromBits(packed.toInt()).sp
        2L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    @JvmStatic fun overflow(v: Int): TextOverflow = when (v) {
        2 -> TextOverflow.Ellipsis
        3 -> TextOverflow.Visible
        4 -> TextOverflow.StartEllipsis
        5 -> TextOverflow.MiddleEllipsis
        else -> TextOverflow.Clip
    }

    /**
     * The changed and changed1 masks are never read here, unlike compiled Text, which uses them to
     * skip work.
     */
    @JvmStatic fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontWeight: FontWeight?, letterSpacing: Long,
        textDecoration: TextDecoration?, textAlign: Any?, lineHeight: Long, overflow: Int, softWrap: Boolean,
        maxLines: Int, minLines: Int, style: TextStyle?, c: h1.h0_2, changed: Int, changed1: Int, defaults: Int,
    ) = c.call {
        fun d(bit: Int) = defaults and (1 shl bit) != 0
        Text(
            text = text,
            modifier = if (d(1)) Modifier else modifier.real,
            color = if (d(2)) Color.Unspecified else Color(color.toULong()),
            fontSize = if (d(4)) TextUnit.Unspecified else unit(fontSize),
            fontWeight = if (d(6)) null else fontWeight,
            letterSpacing = if (d(8)) TextUnit.Unspecified else unit(letterSpacing),
            textDecoration = if (d(9)) null else textDecoration,
            textAlign = if (d(10)) null else textAlign as TextAlign?,
            lineHeight = if (d(11)) TextUnit.Unspecified else unit(lineHeight),
            overflow = if (d(12)) TextOverflow.Clip else overflow(overflow),
            softWrap = if (d(13)) true else softWrap,
            maxLines = if (d(14)) Int.MAX_VALUE else maxLines,
            minLines = if (d(15)) 1 else minLines,
            style = if (d(17) || style == null) LocalTextStyle.current else style,
        )
    }
}
