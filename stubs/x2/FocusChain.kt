package x2

// Plain stand-ins for Compose ui's layout node internals under their shrunk names (internal, not
// reachable): f0_2 a layout node ([f0] its node chain, [v] its parent), z1_2 the chain's tail
// node, l_2.x the layout node that a modifier node is attached to. ReferenceInvoker kind 0 walks them.

/** The modifier node chain of a layout node: [g] its head, [f] its tail. */
class NodeChain {
    @JvmField var g: x1.p_2 = x1.p_2()
    @JvmField var f: x1.p_2? = null
}

open class f0_2 {
    @JvmField val f0 = NodeChain()
    @JvmField var parent: f0_2? = null
    fun v(): f0_2? = parent
}

open class z1_2 : x1.p_2()

object l_2 {
    /** The layout node that [node] is attached to; these stand-in nodes attach to none. */
    @JvmStatic fun x(node: x1.p_2): f0_2? = null
}
