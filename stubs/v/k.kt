package v

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.ui.Modifier
import x1.real

// Stand-in for AnimatedVisibilityKt under its shrunk name: `c` is AnimatedVisibility(visible,
// modifier, enter, exit, label, content).
object k {
    @JvmStatic fun c(visible: Boolean, modifier: Modifier?, enter: y_2.Enter, exit: y_2.Exit, label: String?, content: r1.d_2, c: h1.h0_2, changed: Int) =
        c.call {
            AnimatedVisibility(visible, modifier.real, enter.real, exit.real, label ?: "AnimatedVisibility", content.c1<AnimatedVisibilityScope>())
        }
}
