package app.ui3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui4.WallpaperImage
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit

/** [wall]'s image as [edit] frames it (its ratio and focal point), filling the screen it is drawn on. */
@Composable
fun ImageWidget(wall: Wallpaper, edit: WallpaperEdit) =
    WallpaperImage(wall.imageUrl(), edit.ratio, Modifier.fillMaxSize(), edit.focalX, edit.focalY, isLive = wall.live)
