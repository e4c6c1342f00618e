/*
 * Creates and updates SelectorNode instances for an owner and factory: c builds a node with a
 * fresh task from the factory, and g passes the old task to T0 before installing a new one with
 * S0. Two keys are equal when both owner and factory match.
 */
package app.ui3

import x2.x0_2

internal class SelectorKey(val owner: c0.i_2, val factory: NodeFactory) : x0_2<SelectorNode>() {
    override fun c(): SelectorNode = SelectorNode().apply {
        val task = factory.create(owner)
        selectorTask = task
        S0(task)
    }

    override fun g(node: SelectorNode) = node.run {
        val task = factory.create(owner)
        T0(selectorTask)
        selectorTask = task
        S0(task)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectorKey) return false
        if (owner != other.owner) return false
        if (factory != other.factory) return false
        return true
    }

    override fun hashCode(): Int {
        var hash = owner.hashCode()
        return factory.hashCode() + hash * 31
    }
}
