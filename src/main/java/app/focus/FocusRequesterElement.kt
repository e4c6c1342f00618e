/*
 * Builds y_2 nodes that hold this element's v_2 and rebinds existing nodes to it. Equality and
 * hash use only the held v_2, so two elements with equal v_2 values count as the same.
 */
package app.focus

import app.focus.v_2
import app.focus.y_2
import x2.x0_2

internal class FocusRequesterElement(
    val focusRequester: v_2,
) : x0_2<y_2>() {

    override fun c() = y_2().apply {
        O = this@FocusRequesterElement.focusRequester
    }

    /**
     * The node is removed from its old v_2's a before O is overwritten, because afterwards the old
     * v_2 can no longer be reached.
     */
    override fun g(node: y_2) {
        node.O.a.j(node)
        node.O = focusRequester
        focusRequester.a.b(node)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FocusRequesterElement) return false

        if (focusRequester != other.focusRequester) return false

        return true
    }

    override fun hashCode(): Int {
        return focusRequester.hashCode()
    }

    override fun toString(): String = "FocusRequesterElement(focusRequester=$focusRequester)"
}
