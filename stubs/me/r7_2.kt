package me

// Plain stand-in for the pager's fling direction test under its shrunk name: a positive velocity
// moves forward.
object r7_2 {
    @JvmStatic fun b(pagerState: j0.c_2, velocity: Float): Boolean = velocity > 0f
}
