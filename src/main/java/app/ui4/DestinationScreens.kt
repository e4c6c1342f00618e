package app.ui4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.wallpaper5.One4HomePreview
import app.wallpaper5.WallpaperDestination

/** The home screen's capture over a destination tile (kind 9 of its lambda group). */
class BannerContent(val banner: One4HomePreview, val kind: Int) {
    @Composable
    operator fun invoke() {
        Image(banner.bitmap.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
    }
}

/** A destination's tile in the destination picker: a screen of [ratio] showing its content, with the banner over it. */
object DestinationScreens {
    @JvmStatic
    fun content(
        destination: WallpaperDestination, ratio: Float, modifier: Modifier, banner: r1.d_2?, content: r1.d_2,
        composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = (composer as h1.h0_2).call {
        Box(modifier.aspectRatio(ratio).clip(RoundedCornerShape(16.dp))) {
            content.c0()
            banner?.c0?.invoke()
        }
    }
}
