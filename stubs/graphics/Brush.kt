package graphics

// Another translation's name for Compose's Brush (a Java-visible box of the real one).
class Brush(@JvmField val real: androidx.compose.ui.graphics.Brush)
