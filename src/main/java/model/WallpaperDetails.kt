package model

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.ui4.ActionHandler
import app.ui4.AppState

/**
 * The detail's page of a wallpaper as its gallery layout (GalleryBoxContent) hands it to the preview
 * pane and the actions: the catalog's state, whether the controls take input, the rendered preview
 * (null while it renders), the preview box's measured size, which the render follows, and the detail's
 * action callback.
 */
class WallpaperDetails(
    val state: AppState,
    val enabled: Boolean,
    val preview: Bitmap?,
    val area: MutableState<IntSize>,
    val actions: ActionHandler,
)
