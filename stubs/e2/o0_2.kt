package e2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Stand-in for LinearGradient's constructor under its shrunk name: colours, stops, and start and
// end as packed offsets (x in the high word, y in the low word); Brush.linearGradient.
fun o0_2(colors: List<Color>, stops: List<Float>?, start: Long, end: Long): Brush {
    fun offset(v: Long) = Offset(Float.fromBits((v ushr 32).toInt()), Float.fromBits(v.toInt()))
    return Brush.linearGradient(colors, offset(start), offset(end))
}

/** The same with the colours boxed under their shrunk name (e2.z_2). */
@JvmName("o0_2Boxed")
fun o0_2(colors: List<z_2>, stops: List<Float>?, start: Long, end: Long): Brush = o0_2(colors.map { it.color }, stops, start, end)
