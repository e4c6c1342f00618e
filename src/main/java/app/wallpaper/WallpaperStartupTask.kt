package app.wallpaper

import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * An effect over the application (a lambda group; [kind] picks the body). Kind 1 is the depth
 * apply dialog's start: it builds the wallpaper renderer off the main thread, so that the dialog's
 * tiles don't wait for it.
 */
class WallpaperStartupTask(val application: One4WallApplication, completion: Continuation<*>?, val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> withContext(Dispatchers.IO) { application.wallpaperRenderer }
        }
    }
}
