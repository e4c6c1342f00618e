package app.net

// Compose's vector PathBuilder under the translator's name.
typealias PathBuilder = androidx.compose.ui.graphics.vector.PathBuilder
