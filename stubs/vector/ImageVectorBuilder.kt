package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose's ImageVector.Builder under the translator's name (default size in dp, viewport in
// units), as the lazily built icons call it: handing on to the real builder.
class ImageVectorBuilder(name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float) {
    private val real = androidx.compose.ui.graphics.vector.ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight)

    fun build(): ImageVector = real.build()

    companion object {
        /** Adds one path of [pathData] filled with [fill] (the builder's default fill type and stroke). */
        @JvmStatic
        fun addPath(builder: ImageVectorBuilder, pathData: List<PathNode>, fill: Brush?): ImageVectorBuilder {
            builder.real.addPath(pathData, fill = fill)
            return builder
        }
    }
}
