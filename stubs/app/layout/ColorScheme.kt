package app.layout

import androidx.compose.foundation.layout.Spacer

// Another translation's name for foundation's Spacer as lowered Java code calls it (spacer(modifier, composer, changed)).
object ColorScheme {
    @JvmStatic fun spacer(modifier: androidx.compose.ui.Modifier?, composer: app.dispatch2.Composer, changed: Int) =
        (composer as h1.h0_2).call { Spacer(x1.q_2.real(modifier)) }
}
