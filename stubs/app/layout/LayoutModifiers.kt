package app.layout

import androidx.compose.foundation.layout.size
import androidx.compose.ui.unit.dp
import x1.map

// Another translation's name for foundation's Modifier.size(width, height) (in dp) as lowered Java code calls it.
object LayoutModifiers {
    @JvmStatic fun dimensions(modifier: androidx.compose.ui.Modifier?, width: Float, height: Float): x1.q_2 =
        modifier.map { size(width.dp, height.dp) }
}
