package j0

// An R8 group of three-argument lambdas under its shrunk name. Without a kind, the pager's snap position: given the
// fling velocity and the nearest page offsets below and above 0, picks the offset to snap to: the upper bound for a
// fling forward (a negative velocity), the lower one backward, or the nearer one without velocity. Kind 9: the
// Generate tab's card of the running job [b] of the generator [a] (scope, composer, changed), whose body the first
// commit holds as app.ui.screens.ComposeLambda kind 9 (the same captures): it is handed on there.
class n_2(private val kind: Int, private val a: Any?, private val b: Any?) : (Any?, Any?, Any?) -> Any? {
    constructor() : this(-1, null, null)

    override fun invoke(velocity: Any?, lower: Any?, upper: Any?): Any? {
        if (kind == 9) return app.ui.screens.ComposeLambda(9, a, b)(velocity, lower, upper)
        val v = (velocity as Number).toFloat()
        val lo = (lower as Number).toFloat()
        val up = (upper as Number).toFloat()
        return when {
            v < 0f -> up
            v > 0f -> lo
            kotlin.math.abs(lo) < kotlin.math.abs(up) -> lo
            else -> up
        }
    }
}
