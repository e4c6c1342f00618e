package x0

// Plain stand-in for a library value change under its shrunk name: `a` the value before, `b` the value after,
// `c` whether the change is taken (its readers keep `b` then, else `a`).
class h_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Boolean)
