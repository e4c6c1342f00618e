package app.ui4

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.GraphicsLayerScope

// While pressed the layer is fully opaque or hidden; otherwise alpha is mapped into 0.65..1.
internal fun DimmedLayerBlock(
    keepOpaque: Boolean,
    alpha: Float,
    activeState: MutableState<Boolean>
): GraphicsLayerScope.() -> Unit = {
    val pressed = isActive(activeState)
    val targetAlpha = if (pressed) {
        // While pressed, the layer is either fully shown or fully hidden.
        if (keepOpaque) 1f else 0f
    } else {
        // Negative alpha counts as 0. For example 0 gives 0.65, 0.5 gives 0.825 and 1 gives 1.
        alpha.coerceAtLeast(0f) * 0.35f + 0.65f
    }
    this.alpha = targetAlpha
    shape = RoundedCornerShape(16)
    clip = true
}

private fun isActive(state: MutableState<Boolean>): Boolean = state.value
