package a0

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

// Stand-in for foundation's DefaultFlingBehavior under its shrunk name: a fling decays the velocity by [decay]
// (w.t_2, the real decay spec) and scrolls by each frame's delta until the velocity is spent or the list stops
// taking the scroll; it returns the velocity left over.
class t_2(@JvmField val decay: w.t_2) : i1_2 {
    override suspend fun ScrollScope.performFling(initialVelocity: Float): Float {
        if (abs(initialVelocity) <= 1f) return initialVelocity
        var velocityLeft = initialVelocity
        var lastValue = 0f
        AnimationState(0f, initialVelocity).animateDecay(decay.real) {
            val delta = value - lastValue
            val consumed = scrollBy(delta)
            lastValue = value
            velocityLeft = velocity
            if (abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        return velocityLeft
    }
}
