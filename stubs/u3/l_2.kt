package u3

// Stand-in for IntSize boxed under its shrunk name: `a` packs the width in the high 32 bits and the height in the low.
class l_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is l_2 && other.a == a
    override fun hashCode() = a.hashCode()
}
