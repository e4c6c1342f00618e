package n3

// Plain stand-in for TextFieldValue under its shrunk name, as the lowered cursor reads it: `a` the
// text, `b` the selection as a packed TextRange (start in the high 32 bits, end in the low).
class u_2(@JvmField val a: Any?, @JvmField val b: Long)
