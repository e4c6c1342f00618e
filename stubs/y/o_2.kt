package y

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import x1.map

// Stand-in for foundation statics that R8 merged under one shrunk name: `g` background(color, shape).
object o_2 {
    @JvmStatic fun g(m: Modifier?, color: Long, shape: Shape) = m.map { background(Color(color.toULong()), shape) }
}
