package app.common

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.testTag
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit
import app.ui4.RemoteImage

/**
 * A destination tile's content (kind 15 of its lambda group): [wallpaper] cut as [edit] sets it.
 */
class ScreenContent(val kind: Int, val wallpaper: Wallpaper, val edit: WallpaperEdit, val page: h1.y0_2<*>) {
    @Composable
    operator fun invoke() {
        val cut = androidx.compose.runtime.remember(edit) { FocalCut(edit) }
        RemoteImage(wallpaper.getMasterThumbOrThumbnail(), Modifier.fillMaxSize(), cut, cut)
        // A depth wallpaper's subject layer, cut out for the depth apply dialog, over the image.
        (page.value as? android.graphics.Bitmap)?.let { layer ->
            androidx.compose.foundation.Image(layer.asImageBitmap(), null, Modifier.fillMaxSize().testTag("depth-layer"), contentScale = ContentScale.Crop)
        }
    }
}

/**
 * The cut that the applier makes (CropCalculator): the image fills the tile [edit]'s zoom times over,
 * centred on its focal point as far as the image allows.
 */
private class FocalCut(private val edit: WallpaperEdit) : ContentScale, Alignment {
    override fun computeScaleFactor(srcSize: Size, dstSize: Size): ScaleFactor =
        ContentScale.Crop.computeScaleFactor(srcSize, dstSize) * edit.zoom.coerceAtLeast(1f)

    // The scaled image's cut of the tile's shape, the zoom times smaller, is the tile.
    override fun align(size: IntSize, space: IntSize, layoutDirection: LayoutDirection): IntOffset =
        app.wallpaper3.CropCalculator.computeCrop(space.width / space.height.toFloat(), edit.focalX, edit.focalY, edit.zoom, size.width, size.height)
            .let { IntOffset(-(it.left * size.width).roundToInt(), -(it.top * size.height).roundToInt()) }
}
