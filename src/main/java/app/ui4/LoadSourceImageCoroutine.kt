/*
 * Resolves a wallpaper's master or source image to a Uri and computes its crop for a target aspect
 * ratio. Local wallpapers are parsed as a Uri directly. Remote ones are downloaded through the
 * app's HTTP client into a temp file in the projects directory and exposed through FileProvider.
 * The image is then opened twice: once to read its bounds without decoding pixels, and once to
 * read an orientation value. The oriented size then goes to CropCalculator.computeCrop with the
 * adjustment's focal point and zoom.
 */
package app.ui4

import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.content.FileProvider
import access.CropRect
import app.wallpaper3.await
import app.wallpaper3.CropCalculator
import app.wallpaper5.Wallpaper
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.Request
import java.io.File

suspend fun loadSourceImage(
    wallpaper: Wallpaper,
    controller: CreationController,
    targetAspect: Float,
    adjustment: PhotoAdjustment,
): Pair<Uri, CropRect> {
    val app = controller.app
    val source = if (wallpaper.local) Uri.parse(wallpaper.getMasterOrSource()) else {
        val cache = File.createTempFile("source-", ".image", controller.projectsDir)
        try {
            val response = app.httpClient().newCall(Request.Builder().url(wallpaper.getMasterOrSource()).build()).await()
            response.use { http ->
                if (!http.isSuccessful) throw IllegalStateException("Check failed.")
                val body = http.body ?: throw IllegalStateException("The original image is unavailable.")
                // Downloads are capped at 80 MiB
                if (body.contentLength() > 83886080L)
                    // The declared length is checked first. contentLength is -1 when the length is
                    // unknown, which passes this check and leaves the loop below as the only
                    // limit.
                    throw IllegalStateException("Check failed.")
                body.byteStream().use { input ->
                    cache.outputStream().use { output ->
                        val buffer = ByteArray(32768)
                        var total = 0L
                        while (true) {
                            // Checked before each 32 KiB read, so cancelling the coroutine stops
                            // the copy with a CancellationException, and the catch below then
                            // deletes the file.
                            currentCoroutineContext().ensureActive()
                            val count = input.read(buffer)
                            if (count < 0) break
                            total += count
                            // Bytes are counted as they arrive, so a body longer than its header
                            // claims still stops at the cap.
                            if (total > 83886080L)
                                throw IllegalStateException("Check failed.")
                            output.write(buffer, 0, count)
                        }
                    }
                }
            }
            FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", cache)
        } catch (error: Exception) {
            // Any failure, cancellation included, removes the partial download before rethrowing.
            cache.delete()
            throw error
        }
    }
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    // With inJustDecodeBounds only the size fields are filled; if the stream cannot open, they
    // stay non-positive and the check below throws.
    app.contentResolver.openInputStream(source)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) throw IllegalStateException("Check failed.")
    val rotation = app.contentResolver.openInputStream(source)?.use { stream ->
        q5.g(stream).c()
    } ?: 1
    // EXIF orientations 5 to 8 are turned by a quarter, so width and height swap
    val swap = rotation in 5..8
    // For example, a 4000 by 3000 image with orientation 6 is cropped as 3000 wide and 4000 high.
    val width = if (swap) bounds.outHeight else bounds.outWidth
    val height = if (swap) bounds.outWidth else bounds.outHeight
    return source to CropCalculator.computeCrop(targetAspect, adjustment.focalX, adjustment.focalY, adjustment.zoom, width, height)
}
