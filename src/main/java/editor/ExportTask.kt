package editor

import android.graphics.Bitmap
import app.ui4.CreationController
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The creation's export step (SaveWallpaperAction kind 3): [bitmap] written into the app's shared cache
 * ([app.ui4.TemplateStore.writeShared]).
 */
class ExportTask(
    private val controller: CreationController,
    private val bitmap: Bitmap,
    completion: Continuation<*>?,
    flags: Int,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File =
        controller.templateStore.writeShared(bitmap, "creation-" + System.currentTimeMillis() + ".jpg")
}
