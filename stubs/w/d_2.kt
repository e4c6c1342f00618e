package w

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay

// Stand-in for animation-core's AnimationState statics under their shrunk name: `b` builds a state
// (value, velocity), `l` copies one with a new value and velocity, and `g` runs a decay animation
// from the state on the real animateDecay, handing each frame's value to [block] (a frame callback
// that takes the state) and leaving the last velocity in the state.
object d_2 {
    @JvmStatic fun b(value: Float, velocity: Float, defaults: Int): k = k(value, velocity)
    @JvmStatic fun l(state: k, value: Float, velocity: Float, defaults: Int): k = k(value, velocity)

    @JvmStatic suspend fun g(state: k, decay: Any?, sequential: Boolean, block: Function1<Any?, Any?>) {
        @Suppress("UNCHECKED_CAST")
        val spec = decay as DecayAnimationSpec<Float>
        val real = AnimationState(state.value, state.velocity)
        real.animateDecay(spec, sequential) {
            state.value = value
            state.velocity = velocity
            block(state)
        }
    }
}
