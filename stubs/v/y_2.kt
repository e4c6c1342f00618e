package v

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkHorizontally

// Stand-in for EnterExitTransitionKt under its shrunk name, with every argument left at its
// default: `b` fadeIn, `c` fadeOut, `a` expandHorizontally, `d` shrinkHorizontally. The results
// combine with `a` (plus).
object y_2 {
    @JvmStatic fun b(spec: Any?, defaults: Int) = Enter(fadeIn())
    @JvmStatic fun c(spec: Any?, defaults: Int) = Exit(fadeOut())
    @JvmStatic fun a(spec: Any?, expandFrom: Any?, defaults: Int) = Enter(expandHorizontally())
    @JvmStatic fun d(spec: Any?, shrinkTowards: Any?, defaults: Int) = Exit(shrinkHorizontally())

    /** EnterTransition under its shrunk name. */
    class Enter(@JvmField val real: EnterTransition) {
        fun a(other: Enter) = Enter(real + other.real)
    }

    /** ExitTransition under its shrunk name. */
    class Exit(@JvmField val real: ExitTransition) {
        fun a(other: Exit) = Exit(real + other.real)
    }
}
