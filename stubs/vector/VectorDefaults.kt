package vector

import androidx.compose.ui.graphics.vector.DefaultFillType

// Compose's vector defaults under the translator's name: the default path fill type (non-zero).
object VectorDefaults {
    val fillType = DefaultFillType
}
