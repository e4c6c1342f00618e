package app.modifier

// Another translation's names for the alignments lowered Java code reads from Alignment.Companion: a Row's
// vertical alignment (CenterVertically), a Box's (TopStart) and a Column's horizontal one (CenterHorizontally),
// the last declared as a VerticalAlignment by its caller.
object Alignment {
    @JvmField val rowAlignment: androidx.compose.ui.Alignment.Vertical = androidx.compose.ui.Alignment.CenterVertically
    @JvmField val boxAlignment: androidx.compose.ui.Alignment = androidx.compose.ui.Alignment.TopStart
    @JvmField val columnAlignment: VerticalAlignment = ColumnAlignment

    private object ColumnAlignment : VerticalAlignment, androidx.compose.ui.Alignment.Horizontal by androidx.compose.ui.Alignment.CenterHorizontally {
        override fun align(size: Int, space: Int): Int = androidx.compose.ui.Alignment.CenterVertically.align(size, space)
    }
}
