package j0

// Plain stand-in for the pager's snap position under its shrunk name: given the fling velocity and
// the nearest page offsets below and above 0, picks the offset to snap to: the upper bound for a fling
// forward (a negative velocity), the lower one backward, or the nearer one without velocity.
class n_2 : (Any?, Any?, Any?) -> Any? {
    override fun invoke(velocity: Any?, lower: Any?, upper: Any?): Any? {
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
