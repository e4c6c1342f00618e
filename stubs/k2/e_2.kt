package k2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose's ImageVector.Builder under its shrunk name, as the shrunk icons call it: the synthetic
// constructor (size in dp floats, tint, blend mode, autoMirror, default-argument mask), `b()`
// builds, and `a(builder, nodes, fill)` is the addPath helper. Hands on to the real builder.
class e_2(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    tint: Long, blendMode: Int, autoMirror: Boolean, mask: Int,
) {
    private val real = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun b(): ImageVector = real.build()

    companion object {
        @JvmStatic fun a(builder: e_2, nodes: List<*>, fill: Any?) {
            val brush = if (fill is e2.c1_2) fill.brush else fill as Brush?
            builder.real.addPath(nodes.map { if (it is ShrunkPathNode) it.real else it as PathNode }, fill = brush)
        }
    }
}
