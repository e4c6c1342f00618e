/*
 * Streams a live wallpaper's HTTPS video into a temp file in the controller's primary directory,
 * over the controller's secondary client, and returns the controller's intent for that file. The
 * size is capped both before and during the copy. Any failure deletes the partial file.
 */
package app.wallpaper5

import android.content.Intent
import app.wallpaper2.LiveWallpaperController
import app.wallpaper3.await
import java.io.File
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.Request

class LiveWallpaperDownloader(
    private val wallpaper: Wallpaper,
    private val controller: LiveWallpaperController
) {
    suspend fun download(): Intent {
        // This runs before the temp file exists, so a non-live wallpaper or non-HTTPS URL leaves
        // nothing on disk.
        require(wallpaper.live && wallpaper.video?.startsWith("https://") == true)
        val output = File.createTempFile("live-", ".mp4", controller.primary)
        try {
            controller.secondary.newCall(Request.Builder().url(wallpaper.video!!).build()).await().use { response ->
                check(response.isSuccessful) { "The live wallpaper could not be downloaded." }
                val source = checkNotNull(response.body) { "The live wallpaper download was empty." }
                // An unknown length reports -1 and passes this check, so the running total below
                // still enforces the cap.
                check(source.contentLength() <= MaxVideoBytes) { "The live wallpaper is too large." }
                source.byteStream().use { input ->
                    output.outputStream().use { sink ->
                        val buffer = ByteArray(32768)
                        var total = 0L
                        while (true) {
                            // Cancellation throws here between reads, and the catch below then
                            // removes the partial file.
                            coroutineContext.ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            total += read
                            check(total <= MaxVideoBytes)
                            sink.write(buffer, 0, read)
                        }
                        // A body with zero bytes fails the download.
                        check(total > 0)
                    }
                }
            }
            return controller.createLiveWallpaperIntent(output)
        } catch (exception: Exception) {
            // This also covers a failure while building the intent, so a temp file is only kept
            // once its intent exists.
            output.delete()
            throw exception
        }
    }

    private companion object {
        /**
         * This equals 167,772,160 bytes.
         */
        const val MaxVideoBytes = 160L * 1024L * 1024L
    }
}
