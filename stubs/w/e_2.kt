package w

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring

// Stand-in for AnimateAsStateKt under its shrunk name: `a` is animateFloatAsState(target, spec,
// label) (visibilityThreshold and finishedListener dropped by R8).
object e_2 {
    @JvmStatic fun a(target: Float, spec: AnimationSpec<Float>?, label: String, c: h1.h0_2, changed: Int, defaults: Int): h1.o2_2<Float> {
        var out: h1.o2_2<Float>? = null
        c.call { out = h1.o2_2.of(animateFloatAsState(target, spec ?: spring(), label = label)) }
        return out!!
    }
}
