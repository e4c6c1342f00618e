package app.ui

import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlin.math.abs

// Stand-in for the frame callback of foundation's DefaultFlingBehavior under the translator's shrunk
// name: each frame scrolls by the value's change, keeps the velocity left, and stops the fling
// (a cancellation) once the scroll no longer consumes the change.
class j_2(
    private val lastValue: Ref.FloatRef, private val scope: m3_2, private val velocityLeft: Ref.FloatRef,
    private val behavior: t_2,
) : (Any?) -> Any? {
    override fun invoke(state: Any?): Any? {
        val frame = state as w.k
        val delta = frame.value - lastValue.element
        val consumed = scope.a(delta)
        lastValue.element = frame.value
        velocityLeft.element = frame.velocity
        if (abs(delta - consumed) > 0.5f) throw CancellationException("fling stopped")
        return Unit
    }
}
