package text

import androidx.compose.ui.text.font.FontWeight

// Another translation's name for Compose's default font weight (FontWeight.Normal), as a lowered Text call passes it.
object TextDefaults {
    @JvmField val Default: FontWeight = FontWeight.Normal
}
