package app.ui2

// Another translation's names for the types of material3's MaterialTheme(colorScheme, motionScheme, shapes,
// typography, content), which ComposableHolder.show hands on to; the motion scheme's type is internal to
// Kotlin, so it stands here as Any.
typealias LayoutSpec = androidx.compose.material3.ColorScheme
typealias ColorSpec = Any
typealias ShapeSpec = androidx.compose.material3.Shapes
typealias StyleSpec = androidx.compose.material3.Typography
