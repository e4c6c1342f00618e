package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import app.wallpaper5.PreviewBitmapLoader
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperEdit
import app.wallpaper5.WallpaperRenderer
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend bodies that share one class (a lambda group; [kind] picks the body, and the fields hold
 * what that kind's constructor call gave). Kind 24 renders the detail's preview: [first] is the
 * renderer, [second] the wallpaper, [third] the edit and [fourth] the preview area's size.
 */
class CoroutineBody(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    completion: Continuation<*>?,
    @JvmField val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        24 -> {
            val area = (fourth as MutableState<IntSize>).value
            with(PreviewBitmapLoader(second as Wallpaper, first as WallpaperRenderer, third as WallpaperEdit, area.width, area.height)) { scope.load() }
        }
        else -> throw IllegalArgumentException("kind $kind")
    }
}
