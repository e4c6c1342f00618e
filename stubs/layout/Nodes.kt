package layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.node.requireLayoutCoordinates
import app.ui.focus.FocusNode

// Stand-in for Compose's internal node lookups as the translated code names them: a node's layout,
// its coordinator chain, and the outer coordinator (Transform), which maps a packed position to
// the root through the node's real LayoutCoordinates.
object Nodes {
    fun layoutOf(node: FocusNode): NodeLayout = NodeLayout(NodeChain(Transform(node.node)))
}

class NodeLayout(val chain: NodeChain)

class NodeChain(val outer: Any)

class Transform(val tail: Modifier.Node) {
    /** [position] and the result pack x's float bits in the high and y's in the low 32 bits. */
    fun toRoot(position: Long): Long {
        val root = tail.requireLayoutCoordinates().localToRoot(
            Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())))
        return (root.x.toBits().toLong() shl 32) or (root.y.toBits().toLong() and 0xFFFFFFFFL)
    }
}
