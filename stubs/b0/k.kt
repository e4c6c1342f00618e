package b0

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.animate

// Stand-in for foundation's snap fling defaults under its shrunk name: `a`, the velocity in dp per second
// below which a fling settles by position; `b(scope, from, to, state, spec, onDelta)` the snap's animation:
// scrolls [to] pixels with [spec] from the state's velocity, reporting each delta, and returns the last state.
object k {
    @JvmField val a = 400f

    @Suppress("UNCHECKED_CAST")
    @JvmStatic suspend fun b(scope: app.ui.s2_2, from: Float, to: Float, state: w.k, spec: Any?, onDelta: (Any?) -> Any?): Any {
        if (to == 0f) return state
        var last = 0f
        animate(0f, to, state.velocity, spec as AnimationSpec<Float>) { value, velocity ->
            val delta = scope.a(value - last)
            last = value
            state.value = value
            state.velocity = velocity
            onDelta(delta)
        }
        return state
    }
}
