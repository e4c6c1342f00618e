package app.ui

import androidx.compose.material3.Text
import androidx.compose.ui.res.stringResource
import app.wallpaper5.WallpaperDestination
import cyvinix.wallpaper.one4wall.R

/**
 * A list item's lowered row content over the [item] it captured; [kind] picks the body. Kind 7 (the
 * battery screen's apply dialog, ApplyScreenLambda) labels a destination button with its screen.
 */
class ItemContentLambda(@JvmField val item: Any?, @JvmField val kind: Int) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val c = composer as h1.h0_2
        if (c.S((changed as Int) and 1, (changed and 0x11) != 16)) {
            val label = when (item as WallpaperDestination) {
                WallpaperDestination.Home -> R.string.destination_home
                WallpaperDestination.Lock -> R.string.destination_lock
                WallpaperDestination.Both -> R.string.destination_both
            }
            c.call { Text(stringResource(label)) }
        } else {
            c.V()
        }
        return Unit
    }
}
