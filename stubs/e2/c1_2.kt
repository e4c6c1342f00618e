package e2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// Compose's SolidColor brush under its shrunk name, made from a packed colour (e2.z_2's values).
// Shrunk Java code creates it with `new`, so it is a class; Brush is sealed, so it holds the real
// brush (`brush`), which k2.e_2.a hands on.
class c1_2(color: Long) {
    /** The packed colour. */
    @JvmField val a: Long = color
    @JvmField val brush: Brush = SolidColor(Color(color.toULong()))
}
