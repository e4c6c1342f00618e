package z

// Plain stand-in for foundation's ContextMenuScope under its shrunk name (internal in the served
// library): the scope that a context menu's items are added to. Nothing here reads its members.
class d_2 {
    /** The items added in this pass: lowered content taking the menu's colours. */
    @JvmField val a = ArrayList<Any?>()

    /** Draws the items in [colors]. */
    fun a(colors: c_2, composer: h1.h0_2, changed: Int) {
        for (item in a) if (item is r1.d_2) item.invoke(colors, composer, 0)
    }
}
