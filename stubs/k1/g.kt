package k1

// Stand-in for the runtime's SlotReader under its shrunk name, as lowered code reads it before a
// movable group: `g` the current group, `h` the group count, `p(b, i)` the group's object key.
// The wrapping composer does not expose the reader, so it holds no groups and each movable group
// gets its key from its caller.
class g {
    @JvmField val g: Int = 0
    @JvmField val h: Int = 0
    @JvmField val b: IntArray = IntArray(0)
    fun p(groups: IntArray, index: Int): Any? = null
}
