package w

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing

// Stand-in for Compose's EasingKt under its shrunk name: `a` is its first easing, FastOutSlowInEasing.
object w_2 {
    @JvmField val a: Easing = FastOutSlowInEasing
}
