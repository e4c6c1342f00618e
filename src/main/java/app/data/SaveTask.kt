package app.data

import android.graphics.Bitmap
import android.net.Uri
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperStorage
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The creation save's write step (SaveWallpaperAction kind 3): kind 2 writes [bitmap] into the gallery
 * under a file name, kind 3 into the file that the user picked.
 */
class SaveTask private constructor(
    private val wallpaper: Wallpaper?,
    private val storage: WallpaperStorage,
    private val fileName: String?,
    private val uri: Uri?,
    private val bitmap: Bitmap,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    constructor(wallpaper: Wallpaper?, storage: WallpaperStorage, fileName: String, bitmap: Bitmap, completion: Continuation<*>?, kind: Int) :
        this(wallpaper, storage, fileName, null, bitmap, kind)

    constructor(wallpaper: Wallpaper?, storage: WallpaperStorage, uri: Uri, bitmap: Bitmap, completion: Continuation<*>?, kind: Int) :
        this(wallpaper, storage, null, uri, bitmap, kind)

    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (kind == 3) storage.saveBitmap(wallpaper, uri!!, bitmap) else storage.saveBitmap(wallpaper, fileName!!, bitmap)
        return Unit
    }
}
