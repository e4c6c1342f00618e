package j0

// Plain stand-in for foundation's PagerMeasureResult (the pager's layout info) under its shrunk name
// (internal in the served library): `a` the visible pages (j0.g), `b` the page size, `c` the page
// spacing, `d` the viewport's size and `f` its end offset in pixels, `e` the orientation, and the page count.
class v_2(
    @JvmField val a: List<g>, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int, @JvmField val f: Int,
    @JvmField val e: app.ui.k2_2, @JvmField val pageCount: Int,
)
