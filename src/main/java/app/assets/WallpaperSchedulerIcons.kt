package app.assets

import androidx.compose.ui.graphics.vector.ImageVector

/** The credits chip's buy icon (ScreenContent2 kind 1): WallpaperScheduler's add icon. */
object WallpaperSchedulerIcons {
    @JvmStatic fun icon(): ImageVector = app.wallpaper.WallpaperScheduler.addIcon()
}
