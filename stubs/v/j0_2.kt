package v

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.rememberSplineBasedDecay

// Stand-in for SplineBasedFloatDecayAnimationSpec_androidKt under its shrunk name: `a` is rememberSplineBasedDecay().
object j0_2 {
    @JvmStatic fun a(composer: h1.h0_2): w.t_2 {
        var out: DecayAnimationSpec<Float>? = null
        composer.call { out = rememberSplineBasedDecay() }
        return w.t_2(out!!)
    }
}
