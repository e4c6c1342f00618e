package v2

/** Compose's Placeable under its shrunk name, holding the real one. */
class f1_2(@JvmField val placeable: androidx.compose.ui.layout.Placeable)
