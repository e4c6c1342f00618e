package app.wallpaper5

import coil.disk.DiskCache

/** The renderer's disk cache of originals, capped at 240 MiB (ActionDispatcher's kind 8; that dispatcher is left out). */
internal fun originalPreviewCache(renderer: WallpaperRenderer): () -> DiskCache = {
    DiskCache.Builder()
        .directory(renderer.context.cacheDir.resolve("original-previews"))
        .maxSizeBytes(240 * 1024 * 1024L)
        .build()
}

/** The fetch of an original under the renderer's per-source lock, as the preview loader hands it on. */
internal class OriginalWallpaperFetch(
    private val loader: WallpaperRenderer,
    private val sourceUrl: String,
    private val scope: kotlinx.coroutines.CoroutineScope,
) : suspend () -> DiskCache.Snapshot {
    override suspend fun invoke(): DiskCache.Snapshot = loader.fetchOriginal(sourceUrl)
}
