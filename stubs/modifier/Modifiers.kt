package modifier

import androidx.compose.ui.Modifier as RealModifier

// Another translation's names for Compose's Modifier and Alignment (the widget configuration's lowered
// frame): the Modifier type, the empty modifier (BaseModifier, a shrunk x1.q_2 so that real Compose takes
// it), the top-start alignment and ComposedModifierKt.materialize.
typealias Modifier = RealModifier
typealias AlignmentValue = androidx.compose.ui.Alignment

object BaseModifier : x1.q_2(RealModifier)

object Alignment {
    @JvmField val topStart: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
}

object ModifierHelper {
    @JvmStatic fun materialize(composer: app.dispatch2.Composer, modifier: RealModifier?): x1.q_2 = x1.a_2.c(composer as h1.h0_2, modifier)
}
