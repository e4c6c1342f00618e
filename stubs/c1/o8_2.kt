package c1

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.contentColorFor
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import x1.real

// Stand-in for material3 SurfaceKt under its shrunk name: `a` is Surface(modifier, shape, color,
// contentColor, tonalElevation, shadowElevation, border, content); bits of `defaults` pick the
// default of each parameter.
object o8_2 {
    @JvmStatic fun a(
        modifier: Modifier?, shape: Shape?, color: Long, contentColor: Long, tonalElevation: Float,
        shadowElevation: Float, border: BorderStroke?, content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        val bg = if (defaults and 4 != 0) MaterialTheme.colorScheme.surface else Color(color.toULong())
        // A null shape gives RectangleShape here even when its default bit is clear, while the
        // real Surface only takes a non-null Shape.
        Surface(
            modifier = if (defaults and 1 != 0) Modifier else modifier.real,
            shape = if (defaults and 2 != 0 || shape == null) RectangleShape else shape,
            color = bg,
            contentColor = if (defaults and 8 != 0) contentColorFor(bg) else Color(contentColor.toULong()),
            tonalElevation = if (defaults and 16 != 0) 0.dp else tonalElevation.dp,
            shadowElevation = if (defaults and 32 != 0) 0.dp else shadowElevation.dp,
            border = if (defaults and 64 != 0) null else border,
            content = content.c0,
        )
    }
}
