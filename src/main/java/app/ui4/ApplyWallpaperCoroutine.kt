/*
 * Applies the editor's current crop, zoom and color settings to a wallpaper and either exports it
 * or sets it on a device destination. With no destination, the applier renders a bitmap on the IO
 * dispatcher and saves it to the given uri, or to a generated jpg file name when the uri is null.
 * With a destination, the applier applies the wallpaper and the code logs start and outcome
 * events. Reward, download event and free-download count are recorded only when the export or
 * apply finishes. Non-cancellation errors are logged and shown as a message, and the
 * export-in-progress state is cleared on every exit.
 */
package app.ui4

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.wallpaper3.WallpaperFiles
import app.wallpaper5.AnalyticsTracker
import app.wallpaper5.DispatchResultKind
import app.wallpaper5.HomeBridgeDispatch
import app.wallpaper5.Wallpaper
import app.wallpaper5.WallpaperApplier
import app.wallpaper5.WallpaperApplyResult
import app.wallpaper5.WallpaperDestination
import app.wallpaper5.WallpaperEdit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.R
import java.io.File
import java.util.Locale

internal suspend fun applyOrExportWallpaper(
    viewState: WallpaperEditorState,
    defaultScale: Float,
    destination: WallpaperDestination?,
    viewModel: WallpaperCatalogViewModel,
    request: Wallpaper,
    extra: Pair<*, *>,
    uri: Uri?
) {
    // A target without its own ratio falls back to defaultScale, so a null target ratio with
    // defaultScale 1.5 yields 1.5.
    val ratio: Float = viewState.target.ratio ?: defaultScale
    val settings: WallpaperEdit = WallpaperEdit(
        ratio,
        viewState.focalX,
        viewState.focalY,
        viewState.zoom,
        viewState.saturation,
        viewState.brightness,
        viewState.glass
    )

    val applier: WallpaperApplier = viewModel.wallpaperApplier

    val analytics: AnalyticsTracker = viewModel.analytics

    try {
        if (destination == null) {
            // No destination: render the bitmap and save it as a file
            val bitmap: Bitmap = withContext(Dispatchers.IO) {
                applier.renderBitmap(request, settings)
            }
            // The inner try ensures the rendered bitmap is recycled even when saving or reporting
            // throws.
            try {
                if (uri != null) {
                    withContext(Dispatchers.IO) {
                        applier.saveBitmap(request, uri, bitmap)
                    }
                } else {
                    val fileName: String = WallpaperFiles.fileName(request, "jpg", settings)
                    withContext(Dispatchers.IO) {
                        applier.saveBitmap(request, fileName, bitmap)
                    }
                }

                viewModel.recordLiveReward(extra)
                analytics.logWallpaperEvent(
                    "wallpaper_download",
                    request,
                    viewState.clock.timestamp(System.currentTimeMillis())
                )
                viewModel.countFreeDownload()
                // A download counts toward the daily streak.
                viewModel.streakRepository.recordDownload()
                // The size text is built before the finally recycles the bitmap, so a 1080 by 1920
                // render reads "1080 × 1920".
                val text: String = bitmap.width.toString() + " × " + bitmap.height.toString()
                viewModel.showMessage(viewModel.appContext.getString(R.string.save_done, text))
            } finally {
                bitmap.recycle()
            }
        } else {
            val startedName: String = destination.name.lowercase(Locale.ROOT)
            analytics.logEvent("wallpaper_apply_started", mapOf("destination" to startedName))

            val result: WallpaperApplyResult = applier.applyWallpaper(
                request,
                settings,
                destination
            ) {
                viewModel.onHomeBridgeDispatched(request)
            }

            val name: String = destination.name.lowercase(Locale.ROOT)
            val eventName: String = if (result.complete) "wallpaper_apply_succeeded" else "wallpaper_apply_failed"
            analytics.logEvent(eventName, mapOf("destination" to name))

            // The share-cache copy runs only for local wallpapers whose destination is not Lock,
            // and only when the bridge reports Dispatched with a file.
            if (request.local && destination != WallpaperDestination.Lock) {
                val dispatch: HomeBridgeDispatch = result.bridge
                if (dispatch.status == DispatchResultKind.Dispatched) {
                    val file: File? = dispatch.file
                    if (file != null) {
                        // This is a separate coroutine in viewModelScope that this function does
                        // not wait for, and its job is kept on the view model.
                        viewModel.homeBridgeJob = viewModel.viewModelScope.launch {
                            viewModel.copyToShareCache(request, settings, file, result)
                        }
                    }
                }
            }

            // Unlike the export branch, an apply does not record a streak download.
            if (result.complete) {
                viewModel.recordLiveReward(extra)
                analytics.logWallpaperEvent(
                    "wallpaper_download",
                    request,
                    viewState.clock.timestamp(System.currentTimeMillis())
                )
                viewModel.countFreeDownload()
            }

            viewModel.showMessage(result.message)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A failed-apply event needs a destination name, so export failures log only the non-fatal
        // error.
        if (destination != null) {
            val name: String = destination.name.lowercase(Locale.ROOT)
            analytics.logEvent("wallpaper_apply_failed", mapOf("destination" to name))
        }
        analytics.logNonFatal("export_wallpaper", e)
        // When errorMessage gives null for this exception, the generic save_failed string is
        // shown.
        viewModel.showMessage(errorMessage(e) ?: viewModel.appContext.getString(R.string.save_failed))
    } finally {
        // Always clear the in-progress export once the work ends
        viewModel.uiState.update { state ->
            state.copy(exportInProgress = null)
        }
    }
}
