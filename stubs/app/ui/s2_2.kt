package app.ui

// Plain stand-in for the ScrollScope that a snapping fling animates in, under the translator's shrunk
// name: `a(delta)` scrolls by delta pixels and returns what was consumed.
fun interface s2_2 {
    fun a(delta: Float): Float
}
