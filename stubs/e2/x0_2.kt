package e2

import androidx.compose.ui.graphics.GraphicsLayerScope

// Stand-in for Compose's GraphicsLayerScope under its shrunk name, wrapping the real scope: `c` sets
// the layer's alpha.
class x0_2(@JvmField val scope: GraphicsLayerScope) {
    fun c(alpha: Float) {
        scope.alpha = alpha
    }
}
