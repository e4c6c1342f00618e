package graphics

import androidx.compose.ui.graphics.Color

// Compose's Color companion's named colours under the translator's name (the icons' fill).
object Colors {
    val black: Color = Color.Black
}
