// Compose's Color values as the translated code names them: packed colour longs (Color.value).
package graphics

import androidx.compose.ui.graphics.Color

object ColorValue {
    /** A mid grey that reads on the dark and the light theme. */
    @JvmField val NEUTRAL: Long = Color(0xFF9E9E9EL).value.toLong()
}
