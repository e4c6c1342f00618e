package app.ui2

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

// Another translation's names for material3's colour scheme as a composition local: LocalThemeColors.current gives
// the theme's ColorScheme as ThemeColors, whose `text` is the colour of text on the surface (onSurface), packed.
class ThemeColors(@JvmField val real: ColorScheme) {
    @JvmField val text: Long = real.onSurface.value.toLong()
    override fun equals(other: Any?) = other is ThemeColors && other.real == real
    override fun hashCode() = real.hashCode()
}

object LocalThemeColors {
    @JvmField val current: CompositionLocal<ThemeColors> =
        compositionLocalWithComputedDefaultOf { ThemeColors(androidx.compose.material3.LocalColorScheme.currentValue) }
}
