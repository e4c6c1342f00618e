package pi

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Stand-in for TextUnitKt under its shrunk name: `b` is Int.sp.
object a_2 {
    @JvmStatic fun b(value: Int): TextUnit = value.sp
    /** Double.sp, packed as y8_2.unit reads it (sp in the high word, the value's bits below). */
    @JvmStatic fun a(value: Double): Long = (1L shl 32) or (value.toFloat().toRawBits().toLong() and 0xffffffffL)
}
