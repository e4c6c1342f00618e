package app.icons

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose's ImageVector.Builder under the translator's name, with the size in plain dp floats and
// addPath taking the path's nodes and its fill; hands on to the real builder.
class ImageVectorBuilder(
    name: String, width: Float, height: Float, viewportWidth: Float, viewportHeight: Float,
    autoMirror: Boolean = false,
) {
    private val real = ImageVector.Builder(name, width.dp, height.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun addPath(nodes: List<PathNode>, fill: Brush?): ImageVectorBuilder = apply { real.addPath(nodes, fill = fill) }

    fun build(): ImageVector = real.build()
}
