package app.unit

import androidx.compose.ui.unit.Density

/** Compose's Density (density and font scale) under the translator's name. */
class UnitScale(override val density: Float, override val fontScale: Float) : Density
