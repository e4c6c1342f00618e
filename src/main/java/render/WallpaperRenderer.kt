package render

import android.graphics.Bitmap
import android.net.Uri

/** Renders the image at a URI into a bitmap. */
interface WallpaperRenderer {
    suspend fun render(uri: Uri): Bitmap
}
