package me

// Plain stand-in for the pager's fling direction test under its shrunk name: a negative velocity moves
// forward (towards the next page), as app.wallpaper3.r7_2 reads it.
object r7_2 {
    @JvmStatic fun b(pagerState: j0.d0_2, velocity: Float): Boolean = velocity < 0f
}
