package app.assets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** The credits chip's buy icon (ScreenContent2 kind 1). */
object WallpaperSchedulerIcons {
    @JvmStatic fun icon(): ImageVector = Icons.Filled.Add
}
