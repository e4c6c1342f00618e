package l8

import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.calculateTargetValue

// Stand-in for animation-core's vectorized decay under its shrunk name, on the real decay spec:
// `z(value, velocity)` is where a decay from value at velocity comes to rest.
class c_2(spec: Any?) {
    @Suppress("UNCHECKED_CAST")
    private val real = spec as DecayAnimationSpec<Float>

    fun z(value: w.l_2, velocity: w.l_2): Any = w.l_2(real.calculateTargetValue(value.a, velocity.a))
}
