package i3

import androidx.compose.ui.text.font.FontWeight

// FontWeight's companion members under their shrunk names (letters follow declaration order: `f` is W600, SemiBold).
val FontWeight.Companion.f: FontWeight get() = FontWeight.W600
