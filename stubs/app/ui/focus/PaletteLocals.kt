// Another translation's names for the app's palette local: the accent (the theme's primary) and the
// colour of an inactive control (onSurfaceVariant), as packed colours. The app's theme (ThemeKt)
// provides it from its colour scheme.
package app.ui.focus

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

class ColorPalette(@JvmField val accent: Long, @JvmField val inactive: Long) {
    constructor(scheme: ColorScheme) : this(scheme.primary.packed, scheme.onSurfaceVariant.packed)
}

private val Color.packed: Long get() = value.toLong()

object PaletteLocals {
    @JvmField val palette: ProvidableCompositionLocal<ColorPalette> =
        staticCompositionLocalOf { ColorPalette(androidx.compose.material3.lightColorScheme()) }
}
