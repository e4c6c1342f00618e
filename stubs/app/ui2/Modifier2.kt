package app.ui2

// Another translation's name for Compose's Modifier.
typealias Modifier2 = androidx.compose.ui.Modifier
