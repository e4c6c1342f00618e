package e2

import androidx.compose.ui.graphics.Color

// Stand-in for Color.Companion under its shrunk name (colours as packed longs); `c(alpha, color)`
// is Color.copy(alpha).
object z_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val c: Long = Color.White.value.toLong()
    @JvmField val f: Long = Color.Transparent.value.toLong()
    @JvmField val g: Long = Color.Unspecified.value.toLong()
    @JvmStatic fun c(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    /** A packed colour boxed as a Color (the value class's box). */
    operator fun invoke(value: Long): Color = Color(value.toULong())
}
