package app.modifier

import androidx.compose.ui.Modifier

// Another translation's name for ComposedModifierKt: materialize(composer, modifier) resolves a modifier's
// composed elements for the current composition (x1.a_2.c, the real Composer.materialize).
object ModifierHelper {
    @JvmStatic fun materialize(composer: app.dispatch2.Composer, modifier: Modifier?): x1.q_2 = x1.a_2.c(composer as h1.h0_2, modifier)
}
