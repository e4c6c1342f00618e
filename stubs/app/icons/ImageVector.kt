package app.icons

// Compose's ImageVector under the translator's name.
typealias ImageVector = androidx.compose.ui.graphics.vector.ImageVector
