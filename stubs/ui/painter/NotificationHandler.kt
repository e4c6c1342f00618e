package ui.painter

// Another translation's name for Compose's Painter.
typealias NotificationHandler = androidx.compose.ui.graphics.painter.Painter
