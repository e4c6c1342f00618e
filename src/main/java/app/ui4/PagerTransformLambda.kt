/*
 * Applies one of five transforms chosen by kind. Kinds 0 to 3 copy a CreationFilters or
 * CreationText value with one boolean set to enabled. Any other kind treats the value as a
 * ContentDrawScope and acts as a draw callback.
 */
package app.ui4

import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationText

// Each kind switches a single flag on the received value.
class PagerTransformLambda(
    val kind: Int,
    val enabled: Boolean
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> (value as CreationFilters).copy(
                glass = value.glass.copy(matte = enabled)
            )
            1 -> (value as CreationText).copy(autoRaiseVisible = enabled)
            2 -> (value as CreationFilters).copy(hasMultipleFaces = enabled)
            3 -> (value as CreationFilters).copy(phoneIconGrid = enabled)
            else -> {
                (value as ContentDrawScope).apply {
                    // Content is drawn only while enabled is false, so enabled hides it.
                    if (!enabled) {
                        drawContent()
                    }
                }
                Unit
            }
        }
    }
}
