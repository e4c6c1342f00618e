package app.ui2

// Stand-in for material3's SheetState under the translator's name, wrapping the real state: whether
// the sheet is still visible (the hide completion RetryCallback reads it) and its anchored-drag
// state (LaunchAction's dismiss and drag-handle click read its check and current value).
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class SheetState(@JvmField val state: androidx.compose.material3.SheetState) {
    val isVisible: Boolean get() = state.isVisible

    @JvmField val draggable = SheetDraggable(state)
}
