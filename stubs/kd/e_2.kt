package kd

// Stand-in for a shrunk linked entry: a resolved typeface state (`a`) ahead of the previous entry (`c`); `b` is
// the state's typeface.
class e_2(@JvmField val a: Any, @JvmField val c: Any?) {
    @JvmField val b: Any? = (a as? m3.g0_2)?.a ?: android.graphics.Typeface.DEFAULT
}
