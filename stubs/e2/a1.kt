package e2

import androidx.compose.ui.graphics.Shape

/** Compose's Shape under its shrunk name, as a type Java code can name. */
interface a1 : Shape
