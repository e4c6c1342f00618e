package app.graphics

// Compose's SolidColor brush under the translator's name.
typealias SolidColorBrush = androidx.compose.ui.graphics.SolidColor
