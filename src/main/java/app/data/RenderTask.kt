package app.data

import android.graphics.Bitmap
import app.ui4.CreationController
import app.wallpaper3.renderSticker
import app.wallpaper5.CreationProject
import app.wallpaper5.PlacementSize
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The creation save's render step (SaveWallpaperAction kind 3): [project] drawn at full size, with the
 * battery sticker of [placement] when there is one.
 */
class RenderTask(
    private val placement: PlacementSize?,
    private val controller: CreationController,
    private val project: CreationProject,
    completion: Continuation<*>?,
    flags: Int,
) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        // a photo that can't be read fails the save or apply, as the editor's export does
        val drawn = controller.templateStore.render(project, strict = true)
        if (placement == null) return drawn
        // The sticker is placed on the screen's frame (the placement's size), as the battery screen shows it.
        return renderSticker(controller.app, drawn, placement).also { drawn.recycle() }
    }
}
