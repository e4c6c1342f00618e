package ui

// Another translation's names for Compose's Alignment.Horizontal and Alignment.Vertical (Java-visible boxes of
// the real ones) and the centring constants.
class HorizontalAlignment(@JvmField val real: androidx.compose.ui.Alignment.Horizontal)

class VerticalAlignment(@JvmField val real: androidx.compose.ui.Alignment.Vertical)

object Alignments {
    @JvmField val centerHorizontally = HorizontalAlignment(androidx.compose.ui.Alignment.CenterHorizontally)
    @JvmField val centerVertically = VerticalAlignment(androidx.compose.ui.Alignment.CenterVertically)
}
