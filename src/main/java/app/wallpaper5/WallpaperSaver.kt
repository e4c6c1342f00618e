/*
 * Produces a gallery or caller-chosen copy of a wallpaper's original file. The original is first
 * copied from a local content uri or downloaded into a cache temp file. It is then checked as an
 * MP4 by its `ftyp` box or as a decodable image, which also sets the MIME type and extension. The
 * bytes go to the given uri, to an existing MediaStore entry with the same name and folder, or to
 * a new pending entry. The unlock check runs before downloading, before choosing the destination
 * and after writing.
 */
package app.wallpaper5

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.core.Dependencies
import app.wallpaper3.WallpaperAccess
import app.wallpaper3.WallpaperFiles
import app.wallpaper3.await
import kotlinx.coroutines.ensureActive
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.coroutines.coroutineContext

/**
 * Saves the original file of a wallpaper.
 */
class WallpaperSaver(private val deps: Dependencies, private val wallpaper: Wallpaper, private val uri: Uri?) {
    /**
     * Downloads the selected original to a temporary file, validates it and copies it into [uri]
     * or a gallery item; a gallery item created here is removed again if writing it fails.
     */
    suspend fun save(): Uri {
        val app = deps.context as Context
        with(WallpaperAccess) { app.requireWallpaperUnlocked(wallpaper) }
        // The `finally` block deletes this file however the save ends.
        val temporary = File.createTempFile("original-download-", ".media", app.cacheDir)
        try {
            val download = if (wallpaper.live) wallpaper.video ?: error("The live wallpaper video is unavailable.")
            else wallpaper.getMasterOrSource()
            // A local original (a generated image's content uri) is copied as it is; others are downloaded.
            if (wallpaper.local) app.contentResolver.openInputStream(Uri.parse(download))?.use { input -> temporary.outputStream().use { input.copyTo(it) } }
                ?: error("The original could not be opened.")
            // Local wallpapers leave this null, so the download block below is skipped.
            val response = if (wallpaper.local) null else (deps.httpClient as OkHttpClient).newCall(Request.Builder().url(download).build()).await()
            response?.use { result ->
                if (!result.isSuccessful) error("The original could not be downloaded. Please try again.")
                val body = result.body ?: error("The download was empty.")
                // The limit is 160 MiB for videos and 80 MiB for images, since `shl 20` multiplies
                // by 1,048,576.
                val maximum = if (wallpaper.live) 160L shl 20 else 80L shl 20
                // `contentLength()` is -1 when the size is unknown, which passes here and leaves
                // the limit to the read loop.
                if (body.contentLength() > maximum) error("The file is too large to download.")
                body.byteStream().use { input ->
                    temporary.outputStream().use { output ->
                        val buffer = ByteArray(32768)
                        var total = 0L
                        while (true) {
                            // This throws if the coroutine was cancelled, so a cancel stops the
                            // copy between 32 KiB reads.
                            coroutineContext.ensureActive()
                            val read = input.read(buffer)
                            if (read < 0) break
                            total += read
                            if (total > maximum) error("The file is too large to download.")
                            output.write(buffer, 0, read)
                        }
                        if (total <= 0L) error("The download was empty.")
                    }
                }
            }
            val type = if (wallpaper.live) {
                val header = ByteArray(12)
                // In an MP4 file, bytes 4 to 7 hold the `ftyp` box type after a 4-byte size.
                temporary.inputStream().use { stream -> if (stream.read(header) != 12) error("Check failed.") }
                if (String(header, 4, 4) != "ftyp") error("The downloaded video is invalid.")
                "video/mp4"
            } else {
                // With `inJustDecodeBounds`, only the size and MIME type are read and no pixels
                // are allocated. A failed decode leaves the width at -1.
                BitmapFactory.Options().apply { inJustDecodeBounds = true }
                    .also { BitmapFactory.decodeFile(temporary.path, it) }.run {
                        if (outWidth <= 0 || outHeight <= 0) error("The downloaded image is invalid.")
                        outMimeType ?: "image/jpeg"
                    }
            }
            // Any type not listed here, including the JPEG default, is saved with a `jpg`
            // extension.
            val extension = when (type) {
                "image/webp" -> "webp"
                "image/heif" -> "heif"
                "image/avif" -> "avif"
                "image/png" -> "png"
                "video/mp4" -> "mp4"
                else -> "jpg"
            }
            val resolver = app.contentResolver
            with(WallpaperAccess) { app.requireWallpaperUnlocked(wallpaper) }
            val collection = if (wallpaper.live) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
            val relativePath = if (wallpaper.live) "Movies/One4Wall" else "Pictures/One4Wall"
            val fileName = WallpaperFiles.buildFileName(wallpaper, extension, null)
            // An existing gallery item with the same file name and path is reused instead of
            // adding a duplicate.
            val existing = if (uri == null) WallpaperFiles.findMediaStoreUri(resolver, collection, fileName, relativePath) else null
            // This flag selects the "w" or "wt" mode, clears `IS_PENDING` afterwards and decides
            // deletion on failure.
            val created = uri == null && existing == null
            val item = uri ?: existing ?: run {
                // `RELATIVE_PATH` and `IS_PENDING` need API 29.
                if (Build.VERSION.SDK_INT < 29) error("Use Save as to choose a destination on this Android version.")
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, type)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath)
                    // The item stays hidden from other apps until this is reset to 0 below.
                    put(MediaStore.MediaColumns.IS_PENDING, 1)
                }
                resolver.insert(collection, values) ?: error("The gallery could not create the file.")
            }
            try {
                // "wt" truncates a reused file so a longer old file leaves no trailing bytes.
                resolver.openOutputStream(item, if (created) "w" else "wt")?.use { output ->
                    temporary.inputStream().use { input -> input.copyTo(output, 8192) }
                } ?: error("The file could not be saved.")
                with(WallpaperAccess) { app.requireWallpaperUnlocked(wallpaper) }
                if (created && Build.VERSION.SDK_INT >= 29) {
                    resolver.update(item, ContentValues().apply { put(MediaStore.MediaColumns.IS_PENDING, 0) }, null, null)
                }
            } catch (error: Exception) {
                // Only an item inserted by this call is removed; a caller's uri or a reused item
                // is left in place.
                if (created) resolver.delete(item, null, null)
                throw error
            }
            return item
        } finally {
            temporary.delete()
        }
    }
}
