package j0

// Plain stand-ins for foundation's pager state under its shrunk names (nothing in the build creates one): d0_2
// is PagerState (k(): its layout info, orientation e and page size b; n: its density; m(): the page size with
// the spacing; offset: how far the current page is scrolled, in pixels), c_2 the default pager state, and
// h0_2.a the distance in dp past which a slow fling keeps its direction.
open class d0_2(@JvmField val n: u3.c_2, @JvmField val info: LayoutInfo, @JvmField var offset: Float) {
    class LayoutInfo(@JvmField val e: app.ui.k2_2, @JvmField val b: Int, @JvmField val spacing: Int)

    fun k(): LayoutInfo = info
    fun m(): Float = (info.b + info.spacing).toFloat()
}

class c_2(n: u3.c_2, info: LayoutInfo, offset: Float) : d0_2(n, info, offset)

object h0_2 { @JvmField val a = 56f }
