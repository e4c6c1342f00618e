package app.wallpaper.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Content that is drawn in a given height (WallpaperGridContent's, under BoxWithConstraintsContent). */
interface ComposeLambda4 {
    @Composable
    fun invoke(modifier: Modifier, contentHeight: Dp, changed: Int)
}
