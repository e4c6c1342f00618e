package x1

// Plain stand-in for Compose's Modifier.Node under its shrunk name (internal to Compose ui, not
// reachable): [a] the node that delegates to it, [c] its kind set, [d] its children's aggregate,
// [e] its parent, [N] whether it is attached. ReferenceInvoker kind 0 walks these.
open class p_2 {
    @JvmField var a: p_2 = this
    @JvmField var c: Int = 0
    @JvmField var d: Int = 0
    @JvmField var e: p_2? = null
    @JvmField var N: Boolean = false
}
