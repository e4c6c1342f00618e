/*
 * Builds a preview bitmap of a wallpaper at the given size with the edit options applied. A local
 * photo is copied from its content URI into a temporary file and decoded without going through the
 * memory cache. Any other wallpaper is first looked up in the loader's memory cache by a key built
 * from the source, options and size. On a miss, the original is fetched through withKeyLock for
 * that source, decoded, and then stored in the cache.
 */
package app.wallpaper5

import android.graphics.Bitmap
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import java.io.File

internal class PreviewBitmapLoader(
    private val wallpaper: Wallpaper,
    private val loader: WallpaperRenderer,
    private val options: WallpaperEdit,
    private val width: Int,
    private val height: Int
) {
    suspend fun CoroutineScope.load(): Bitmap {
        val cache = loader.memoryCache
        val context = loader.context
        if (wallpaper.local) {
            // The temporary file is deleted in finally, whether decoding succeeds or throws.
            val cacheFile = File.createTempFile("photo-preview-", ".image", context.cacheDir)
            try {
                // A null stream from the resolver becomes an error, so the copy never runs on a
                // missing photo.
                context.contentResolver.openInputStream(Uri.parse(wallpaper.source))?.use { input ->
                    loader.copyStreamToFile(input, cacheFile)
                } ?: error("Photo unavailable")
                return loader.loadWallpaperWithRetry(cacheFile, options, width, height, preferSoftwareRendering = false, allowHardware = true)
            } finally {
                cacheFile.delete()
            }
        }
        // The smallest available source is tried first: masterPreview, then master, then source.
        val sourceUrl = wallpaper.masterPreview ?: wallpaper.master ?: wallpaper.source
        val cacheKey = loader.buildCacheKey(sourceUrl, options, width, height)
        // A recycled bitmap is skipped and reloaded, and the new bitmap replaces it under the same
        // key.
        cache[cacheKey]?.let { cached ->
            if (!cached.isRecycled) return cached
        }
        return loader.withKeyLock(
            sourceUrl,
            OriginalWallpaperFetch(loader = loader, sourceUrl = sourceUrl, scope = this)
        ).use { snapshot ->
            val original = snapshot.data.toFile()
            // The fifth argument, preferSoftwareRendering, takes the wallpaper's universal flag.
            loader.loadWallpaperWithRetry(original, options, width, height, wallpaper.universal, allowHardware = true)
        }.also { loaded -> cache[cacheKey] = loaded }
    }
}
