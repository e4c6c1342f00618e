package i3

// TextRange under its shrunk name: the boxed value of a packed range (start in the high 32 bits, end
// in the low); `c` tells whether a packed range is collapsed (start equals end).
class k0_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is k0_2 && other.a == a
    override fun hashCode() = a.hashCode()

    companion object {
        @JvmStatic fun c(packed: Long): Boolean = (packed shr 32).toInt() == packed.toInt()
    }
}
