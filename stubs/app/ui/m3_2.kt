package app.ui

// Plain stand-in for foundation's ScrollScope under the translator's shrunk name, as a fling calls
// it: `a(delta)` scrolls by delta pixels and returns what was consumed.
fun interface m3_2 {
    fun a(delta: Float): Float
}
