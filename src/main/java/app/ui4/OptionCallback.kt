/*
 * Turns one changed option into a view-model call, with kind choosing which option; the values it
 * does not change are read from settings at call time and passed back as they are.
 */
package app.ui4

import app.wallpaper5.FilterType
import app.wallpaper5.GlassSettings

class OptionCallback(
    val kind: Int,
    val settings: AppState,
    val viewModel: WallpaperCatalogViewModel
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val `it` = arg as String
                // "Universal" keeps universalOnly as it is and sets the second flag; "Desktop"
                // gives (true, false), and any other string gives (false, false).
                if (`it` == "Universal") {
                    viewModel.setFilterFlags(settings.universalOnly, true)
                } else if (`it` == "Desktop") {
                    viewModel.setFilterFlags(true, false)
                } else {
                    viewModel.setFilterFlags(false, false)
                }
            }
            1 -> {
                // Kinds 1, 2 and the default branch each replace one of focalX, focalY and zoom
                // and keep the other two.
                viewModel.setFocus((arg as Float).toFloat(), settings.focalY, settings.zoom)
            }
            2 -> {
                val value = (arg as Float).toFloat()
                viewModel.setFocus(settings.focalX, value, settings.zoom)
            }
            3 -> {
                // Kinds 3 and 4 replace saturation and brightness respectively.
                viewModel.setColorAdjust((arg as Float).toFloat(), settings.brightness)
            }
            4 -> {
                val value = (arg as Float).toFloat()
                viewModel.setColorAdjust(settings.saturation, value)
            }
            5 -> {
                // Kinds 5 and 8 copy the glass settings with one field replaced; kinds 6 and 7 go
                // through withStrength and withWidth.
                viewModel.saveGlassSettings(GlassSettings.copyOf(settings.glass, arg as FilterType, false, null, null, 14))
            }
            6 -> {
                viewModel.saveGlassSettings(settings.glass.withStrength((arg as Float).toFloat()))
            }
            7 -> {
                viewModel.saveGlassSettings(settings.glass.withWidth((arg as Float).toFloat()))
            }
            8 -> {
                viewModel.saveGlassSettings(GlassSettings.copyOf(settings.glass, null, arg as Boolean, null, null, 13))
            }
            else -> {
                val value = (arg as Float).toFloat()
                viewModel.setFocus(settings.focalX, settings.focalY, value)
            }
        }
        return Unit
    }
}
