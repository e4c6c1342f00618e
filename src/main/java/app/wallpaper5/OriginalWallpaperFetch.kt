/*
 * Returns a disk-cache snapshot of a wallpaper's original file, downloading it only when the cache
 * has no entry for the URL. On a miss it opens a cache editor, streams the HTTP body into the
 * editor's file and commits. Any failure aborts the edit and rethrows.
 */
package app.wallpaper5

import app.wallpaper3.await
import coil.disk.DiskCache
import okhttp3.Request

suspend fun WallpaperRenderer.fetchOriginal(url: String): DiskCache.Snapshot {
    val cache = diskCache
    // A cache hit returns at once without any network request.
    cache.get(url)?.let { return it }
    val editor = cache.edit(url) ?: throw IllegalStateException("Original cache unavailable")
    try {
        val request = Request.Builder().url(url).build()
        client.newCall(request).await().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("Original download failed")
            val body = response.body ?: throw IllegalStateException("Empty original")
            // The limit is 80 × 1024 × 1024 bytes. A body of unknown length reports -1 and passes
            // this check.
            if (body.contentLength() > 83_886_080L) throw IllegalStateException("Original is too large")
            body.byteStream().use { input -> copyStreamToFile(input, editor.data.toFile()) }
        }
        return editor.commitAndGet() ?: throw IllegalStateException("Original cache unavailable")
    } catch (error: Throwable) {
        editor.abort()
        throw error
    }
}
