package graphics.color

/** Compose's Brush under the translator's name. */
typealias Brush = androidx.compose.ui.graphics.Brush
