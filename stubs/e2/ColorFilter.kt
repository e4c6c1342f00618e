package e2

import androidx.compose.ui.graphics.Color

/** Compose's Color alpha and copy(alpha) on a packed colour, under the translator's name (text's colour modulation). */
object ColorFilter {
    @JvmStatic fun component(color: Long): Float = Color(color.toULong()).alpha
    @JvmStatic fun withComponent(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
}
