package j0

// Plain stand-in for foundation's PagerMeasureResult (the pager's layout info) under its shrunk name
// (internal in the served library): `a` the visible pages (j0.g), `c` the page spacing, `b`, `d`
// and `f` the viewport's start offset, size and end offset in pixels.
class v_2(@JvmField val a: List<g>, @JvmField val b: Int, @JvmField val c: Int, @JvmField val d: Int, @JvmField val f: Int)
