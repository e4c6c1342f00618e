package v2

/** Compose's Placeable.PlacementScope under its shrunk name, holding the real one; `j` places relative to the layout direction. */
class e1_2(@JvmField val scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
    companion object {
        @JvmStatic fun j(scope: e1_2, placeable: f1_2, x: Int, y: Int) {
            with(scope.scope) { placeable.placeable.placeRelative(x, y) }
        }
    }
}
