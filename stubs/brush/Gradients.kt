package brush

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Another translation's name for Brush.verticalGradient: [colors] boxed (graphics.ColorValue), from [startY] to
// [endY]; R8's default mask (bit 1 startY, bit 2 endY) leaves them at 0 and the whole height.
object Gradients {
    @JvmStatic fun vertical(colors: List<*>, startY: Float, endY: Float, defaults: Int): graphics.Brush =
        graphics.Brush(Brush.verticalGradient(colors.map { Color((it as graphics.ColorValue).value.toULong()) },
            if (defaults and 2 != 0) 0f else startY, if (defaults and 4 != 0) Float.POSITIVE_INFINITY else endY))
}
