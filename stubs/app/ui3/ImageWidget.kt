package app.ui3

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import x1.map

// Another translation's name for Modifier.background(brush).
object ImageWidget {
    @JvmStatic fun background(modifier: Modifier, brush: graphics.Brush): x1.q_2 = modifier.map { background(brush.real) }
}
