/*
 * Fetches a depth map for a remote wallpaper by posting its source URL to each background-removal
 * endpoint in turn, and returns the first bitmap that decodes. Each attempt reads the JSON reply
 * under a 24 MiB cap and decodes its base64 "image" field into a temp file in the client's cache
 * dir. That file goes to the applier's decodeWithMemoryRetry with filter and matte turned off. A
 * failed attempt moves on to the next URL, cancellation ends the loop at once, and the last error
 * is rethrown when every endpoint fails.
 */
package app.wallpaper5

import android.graphics.Bitmap
import android.util.Base64
import app.wallpaper3.await
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class DepthMapFetcher(
    private val depthRequest: Wallpaper,
    private val depthEnv: BackgroundRemovalClient,
    private val renderOptions: WallpaperEdit
) {
    suspend fun fetch(): Bitmap {
        // Only depth-enabled, non-local, non-live wallpapers with an https source are accepted;
        // anything else throws before any request is made.
        require(this.depthRequest.depth && !this.depthRequest.local && !this.depthRequest.live && this.depthRequest.source.startsWith("https://"))
        var lastError: Exception? = null
        // Endpoints are tried in order; the temp file is removed after every attempt.
        for (url in BackgroundRemovalClient.REMOVE_BACKGROUND_URLS) {
            val tempFile = File.createTempFile("wall-depth-", ".png", this.depthEnv.cacheDir)
            try {
                return fetchDepth(url, tempFile)
            } catch (e: CancellationException) {
                tempFile.delete()
                throw e
            } catch (e: Exception) {
                // Ordinary failures are remembered and the next endpoint is tried; only the latest
                // one is kept.
                lastError = e
                tempFile.delete()
            } catch (e: Throwable) {
                tempFile.delete()
                throw e
            }
        }
        // With an empty endpoint list, lastError stays null, so the IllegalStateException is
        // thrown instead.
        throw (lastError ?: IllegalStateException("Depth is unavailable."))
    }

    private suspend fun fetchDepth(url: String, tempFile: File): Bitmap {
        val request = Request.Builder()
            .url(url)
            .post(JSONObject().put("url", this.depthRequest.source).toString().toRequestBody("application/json".toMediaType()))
            .build()
        val body = this.depthEnv.client.newCall(request).await().use { response ->
            check(response.isSuccessful) { "Depth is unavailable (${response.code})." }
            val body = response.body ?: error("Empty depth response.")
            // An unknown length is reported as -1 and passes here, so the read loop enforces the
            // same 25,165,824-byte cap.
            check(body.contentLength() <= 24 * 1024 * 1024) { "Check failed." }
            body.byteStream().use { input ->
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(32 * 1024)
                while (true) {
                    // Checks for cancellation between chunks so a large download stops promptly.
                    coroutineContext.ensureActive()
                    val read = input.read(buffer)
                    if (read < 0) break
                    // The check runs before writing, so the buffer never grows past the cap.
                    check(output.size() + read <= 24 * 1024 * 1024) { "Check failed." }
                    output.write(buffer, 0, read)
                }
                output.toString(Charsets.UTF_8.name())
            }
        }
        // Without a "base64," marker the whole string is kept, so "data:image/png;base64,AAAA" and
        // a bare "AAAA" both give "AAAA".
        val b64 = JSONObject(body).getString("image").substringAfter("base64,")
        require(b64.isNotBlank())
        tempFile.writeBytes(Base64.decode(b64, Base64.DEFAULT))
        coroutineContext.ensureActive()
        val next = this.depthEnv.applier
        // The render options are reused with filter and matte cleared, so the depth map is not
        // styled like the wallpaper.
        val depthOptions = this.renderOptions.copy(glass = this.renderOptions.glass.copy(filter = FilterType.NONE, matte = false))
        return next.decodeWithMemoryRetry(tempFile, depthOptions, fromCamera = false).also { tempFile.delete() }
    }
}
