package z

// Plain stand-in for foundation's ContextMenuColors under its shrunk name (internal in the served
// library): the colours of a context menu's item, handed to its item (z.b_2).
class c_2(@JvmField val text: Long, @JvmField val icon: Long)
