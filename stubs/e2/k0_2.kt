package e2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.luminance

// Stand-in for graphics statics that R8 merged under one shrunk name: `b` RectangleShape,
// `c(argb)`/`d(argb)` Color(), `w` luminance.
object k0_2 {
    @JvmField val b: v0_2 = v0_2(RectangleShape)
    @JvmStatic fun c(argb: Int): Long = Color(argb).value.toLong()
    @JvmStatic fun d(argb: Long): Long = Color(argb).value.toLong()
    @JvmStatic fun w(color: Long): Float = Color(color.toULong()).luminance()
}
