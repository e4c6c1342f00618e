package ui

import androidx.compose.ui.Modifier

// Another translation's name for ComposedModifierKt's materialize (x1.a_2.c, the real Composer.materialize).
object ModifierHelper {
    @JvmStatic fun materializeModifierIfNeeded(composer: app.dispatch2.Composer, modifier: Modifier?): Modifier2 = x1.a_2.c(composer as h1.h0_2, modifier)
    @JvmStatic fun materialize(composer: app.dispatch2.Composer, modifier: Modifier?): Modifier2 = materializeModifierIfNeeded(composer, modifier)
    /** The same for the empty modifier under its translated name. */
    @JvmStatic fun materializeModifierIfNeeded(composer: app.dispatch2.Composer, modifier: AppTheme): Modifier2 = materializeModifierIfNeeded(composer, modifier.EMPTY)
}
