package k2

import androidx.compose.ui.graphics.vector.PathNode

// Compose's PathNode kinds under their shrunk names, as shrunk icon code creates them from Java:
// MoveTo (n_2), LineTo (m_2), HorizontalTo (l_2), RelativeVerticalTo (z_2), RelativeLineTo (u_2) and Close (j_2.c). PathNode is sealed, so each
// holds the real node (`real`), which e_2.a hands on to the real builder.
abstract class ShrunkPathNode(@JvmField val real: PathNode)

class n_2(x: Float, y: Float) : ShrunkPathNode(PathNode.MoveTo(x, y))
class m_2(x: Float, y: Float) : ShrunkPathNode(PathNode.LineTo(x, y))
class l_2(x: Float) : ShrunkPathNode(PathNode.HorizontalTo(x))
class z_2(dy: Float) : ShrunkPathNode(PathNode.RelativeVerticalTo(dy))
class u_2(dx: Float, dy: Float) : ShrunkPathNode(PathNode.RelativeLineTo(dx, dy))
class j_2 private constructor() : ShrunkPathNode(PathNode.Close) {
    companion object { @JvmField val c = j_2() }
}
