/*
 * A single Function1 that passes its argument to a receiver method chosen by kind. The receiver
 * and the argument are both cast to the types that kind expects, so a mismatched pair fails with
 * ClassCastException.
 */
package app.ui4

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.edit
import app.wallpaper5.Wallpaper
import kotlinx.coroutines.flow.update

class WallpaperActionReference(
    private val kind: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> (receiver as WallpaperCatalogViewModel).applyWallpaperDirect(p1 as Wallpaper)
            1 -> (receiver as WallpaperCatalogViewModel).selectWallpaper(p1 as Wallpaper)
            2 -> (receiver as WallpaperCatalogViewModel).toggleFavorite(p1 as Wallpaper)
            3 -> (receiver as WallpaperCatalogViewModel).navigateToTab(p1 as Destination)
            // Kinds 3 and 4 make the same navigateToTab call.
            4 -> (receiver as WallpaperCatalogViewModel).navigateToTab(p1 as Destination)
            5 -> (receiver as ActivityResultLauncher<Intent>).launch(p1 as Intent)
            6 -> (receiver as OnboardingController).selectWallpaper(p1 as Wallpaper)
            else -> {
                val enabled = p1 as Boolean
                val vm = receiver as WallpaperCatalogViewModel
                // The core-ktx edit block applies the change asynchronously by default, rather
                // than committing it.
                vm.catalogPrefs.preferences.edit { putBoolean("material_you", enabled) }
                vm.catalogState.update { it.copy(materialYou = enabled) }
            }
        }
    }
}
