package e2

import androidx.compose.ui.graphics.Color

// Stand-in for Color under its shrunk name: an instance is a Color boxed (`a` its packed value, as the
// lowered code reads LocalContentColor's value), the companion Color.Companion (colours as packed
// longs); `c(alpha, color)` is Color.copy(alpha).
class z_2(@JvmField val a: Long) {
    /** The real Color of this box. */
    val color: Color get() = Color(a.toULong())

    companion object {
        @JvmField val b: Long = Color.Black.value.toLong()
        @JvmField val c: Long = Color.White.value.toLong()
        @JvmField val f: Long = Color.Transparent.value.toLong()
        @JvmField val g: Long = Color.Unspecified.value.toLong()
        @JvmStatic fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
