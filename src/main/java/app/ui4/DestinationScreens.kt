package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.wallpaper5.One4HomePreview
import app.wallpaper5.WallpaperDestination

/** The home screen's capture over a destination tile (kind 9 of its lambda group). */
class BannerContent(val banner: One4HomePreview, val kind: Int) {
    @Composable
    operator fun invoke() {
        Image(banner.bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/**
 * A destination's tile in the destination picker: the first commit's [showDestination] (the wallpaper on the
 * destination's screen, with its clock panel, or both screens side by side), the home screen's capture
 * ([banner]) standing for the home screen.
 */
object DestinationScreens {
    @JvmStatic
    fun content(
        destination: WallpaperDestination, ratio: Float, modifier: Modifier, banner: r1.d_2?, content: r1.d_2,
        composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = showDestination(
        destination, ratio, x1.q_2.of(modifier), banner?.let { home -> { c: Any?, flags: Int -> home.invoke(c, flags); Unit } },
        content, composer as h1.h0_2, changed, defaults,
    )
}
