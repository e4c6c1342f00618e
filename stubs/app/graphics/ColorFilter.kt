package app.graphics

// Compose's colour filter under the translator's name: the packed colour it tints with (as
// ColorFilter.tint keeps it). [real] hands on to the served type.
class ColorFilter(@JvmField val color: Long) {
    val real: androidx.compose.ui.graphics.ColorFilter
        get() = androidx.compose.ui.graphics.ColorFilter.tint(androidx.compose.ui.graphics.Color(color.toULong()))
}
