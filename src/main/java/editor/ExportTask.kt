package editor

import android.graphics.Bitmap
import app.ui4.CreationController
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlin.coroutines.Continuation

/**
 * The creation's export step (SaveWallpaperAction kind 3): [bitmap] written as a JPEG into the app's
 * shared cache, the folder that the FileProvider hands out.
 */
class ExportTask(
    private val controller: CreationController,
    private val bitmap: Bitmap,
    completion: Continuation<*>?,
    flags: Int,
) : suspend (CoroutineScope) -> File {
    override suspend fun invoke(scope: CoroutineScope): File {
        val shared = File(controller.app.cacheDir, "shared").apply { mkdirs() }
        return File(shared, "creation-" + System.currentTimeMillis() + ".jpg").also { out ->
            out.outputStream().use { check(bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it)) { "The file could not be saved." } }
        }
    }
}
