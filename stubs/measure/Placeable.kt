package measure

/** Compose's Placeable under the translator's name, holding the real one. */
class Placeable(@JvmField val placeable: androidx.compose.ui.layout.Placeable)
