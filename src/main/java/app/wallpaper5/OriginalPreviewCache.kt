package app.wallpaper5

import coil.disk.DiskCache

/** The fetch of an original under the renderer's per-source lock, as the preview loader hands it on. */
internal class OriginalWallpaperFetch(
    private val loader: WallpaperRenderer,
    private val sourceUrl: String,
    private val scope: kotlinx.coroutines.CoroutineScope,
) : suspend () -> DiskCache.Snapshot {
    override suspend fun invoke(): DiskCache.Snapshot = loader.fetchOriginal(sourceUrl)
}
