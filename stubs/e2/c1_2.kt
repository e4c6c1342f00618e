package e2

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

// Compose's SolidColor brush under its shrunk name, made from a packed colour (e2.z_2's values).
fun c1_2(color: Long): Brush = SolidColor(Color(color.toULong()))
