package app.graphics

// Compose's Color under the translator's name.
typealias Color = androidx.compose.ui.graphics.Color
