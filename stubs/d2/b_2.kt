package d2

// Stand-in for Compose's geometry Offset, boxed, under its shrunk name: `a` is its packed value (x's float bits high, y's low).
class b_2(@JvmField val a: Long)
