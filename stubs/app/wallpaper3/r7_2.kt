package app.wallpaper3

// Stand-in for foundation's pager helpers under a shrunk name: `a` is the current page's scroll offset in pixels,
// `b` whether a fling of [velocity] moves forward (towards the next page: a negative velocity).
object r7_2 {
    @JvmStatic fun a(state: j0.d0_2): Float = state.offset
    @JvmStatic fun b(state: j0.d0_2, velocity: Float): Boolean = velocity < 0f
}
