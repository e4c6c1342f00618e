package app.ui3

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.unit.Density

// Stand-ins for Compose foundation's overscroll (edge glow) under the translator's names: the factory
// that a composition local provides (context, density, glow colour, padding), the node that reads it
// and the effect made from it.
class EdgeGlowFactory(
    @JvmField val context: Context, @JvmField val density: Density, @JvmField val glowColor: Long, @JvmField val glowPadding: PaddingValues,
)

@JvmField val LocalEdgeGlowFactory = staticCompositionLocalOf<EdgeGlowFactory?> { null }

class EdgeGlowEffect(
    @JvmField val context: Context, @JvmField val density: Density, @JvmField val glowColor: Long, @JvmField val glowPadding: PaddingValues,
)

class EdgeGlowNode : Modifier.Node(), CompositionLocalConsumerModifierNode {
    @JvmField var factory: EdgeGlowFactory? = null
    @JvmField var effect: EdgeGlowEffect? = null
}

// Stand-in for a clickable semantics node under the translator's name: its action, if any.
class ActionNode(@JvmField var onAction: (() -> Any?)?)
