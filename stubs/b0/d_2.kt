package b0

import kotlin.jvm.internal.Ref

// Stand-in for the snapping fling's progress callback under its shrunk name ([kind] is the merged
// class's tag; both kinds do the same): takes the scrolled delta off the remaining offset and
// reports what is left.
class d_2(private val remaining: Ref.FloatRef, private val onRemaining: (Float) -> Unit, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(delta: Any?): Any? {
        remaining.element -= (delta as Number).toFloat()
        onRemaining(remaining.element)
        return Unit
    }
}
