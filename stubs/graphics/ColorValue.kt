// Compose's Color values as the translated code names them: packed colour longs (Color.value); an instance is a
// Color boxed (a gradient's stops).
package graphics

import androidx.compose.ui.graphics.Color

class ColorValue(@JvmField val value: Long) {
    companion object {
        /** A mid grey that reads on the dark and the light theme. */
        @JvmField val NEUTRAL: Long = Color(0xFF9E9E9EL).value.toLong()
        @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
        /** [color] with [alpha] (Color.copy). */
        @JvmStatic fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
