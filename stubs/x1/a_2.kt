package x1

import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

// Stand-in for ComposedModifierKt under its shrunk name: `c` is Composer.materialize(modifier).
object a_2 {
    @JvmStatic fun c(c: h1.h0_2, modifier: Modifier?): q_2 = q_2.of(c.composer.materialize(modifier.real))
}
