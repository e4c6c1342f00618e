package k2

import androidx.compose.ui.graphics.PathFillType

// Compose's vector defaults (VectorKt) under its shrunk name: `a` is the default fill type.
object h0_2 {
    val a: PathFillType = PathFillType.NonZero
}
