package app.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit
import app.ui4.RemoteImage

/**
 * A destination tile's content (kind 15 of its lambda group): [wallpaper] zoomed as [edit] sets it,
 * around its focal point.
 */
class ScreenContent(val kind: Int, val wallpaper: Wallpaper, val edit: WallpaperEdit, val page: h1.y0_2<*>) {
    @Composable
    operator fun invoke() {
        RemoteImage(
            wallpaper.getMasterThumbOrThumbnail(),
            Modifier.fillMaxSize().graphicsLayer(
                scaleX = edit.zoom, scaleY = edit.zoom,
                transformOrigin = TransformOrigin(edit.focalX, edit.focalY),
            ),
            ContentScale.Crop,
            androidx.compose.ui.BiasAlignment(edit.focalX * 2 - 1, edit.focalY * 2 - 1),
        )
        // A depth wallpaper's subject layer, cut out for the depth apply dialog, over the image.
        (page.value as? android.graphics.Bitmap)?.let { layer ->
            androidx.compose.foundation.Image(layer.asImageBitmap(), null, Modifier.fillMaxSize().testTag("depth-layer"), contentScale = ContentScale.Crop)
        }
    }
}
