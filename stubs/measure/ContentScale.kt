package measure

// Another translation's name for Compose's ContentScale.
typealias ContentScale = androidx.compose.ui.layout.ContentScale
