package ui

// Another translation's name for Compose's Alignment constants as a Column takes them (Center: centred across).
object Alignment {
    @JvmField val Center: androidx.compose.ui.Alignment.Horizontal = androidx.compose.ui.Alignment.CenterHorizontally
}
