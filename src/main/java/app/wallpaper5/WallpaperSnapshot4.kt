package app.wallpaper5

import android.os.CancellationSignal
import app.preview.HomePreviewSource

/**
 * The home-screen snapshot source under the name that another compiled form of its render
 * (RenderWallpaperCoroutine's renderWallpaper, beside RenderTask) gives it: HomePreviewSource.
 */
typealias WallpaperSnapshot4 = HomePreviewSource

/** The launcher's snapshot for [source] (HomePreviewSource.loadSnapshot), or null while it has none. */
fun createHomePreviewOrNull(source: WallpaperSnapshot4, batchScale: Float, width: Int, height: Int, cancellationSignal: CancellationSignal): HomePreview? =
    (HomePreviewSource.loadSnapshot(source, batchScale, width, height, cancellationSignal) as One4HomePreviewResult).preview
