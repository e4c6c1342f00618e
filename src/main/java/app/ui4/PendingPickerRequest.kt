package app.ui4

import android.content.Intent
import app.wallpaper2.LiveWallpaperController

/**
 * A start of the live wallpaper picker, taken before its video is prepared: only the request the
 * view model still waits for gets the picker; a later one or a cancel makes it stale.
 */
class PendingPickerRequest(private val viewModel: WallpaperCatalogViewModel) {
    /** Hands the prepared video over; the picker's intent, or null when nobody waits for it. */
    fun deliver(result: LiveWallpaperController): Intent? {
        if (viewModel.livePickerRequest !== this) return null
        val request = result.request ?: return null
        viewModel.livePicker = result
        viewModel.savedState["livePickerPending"] = true
        return request
    }

    /** Nobody waits any more: a video already handed over is dropped, and the next start is let through. */
    fun cancel() {
        if (viewModel.livePickerRequest === this) viewModel.applyLiveResult(android.app.Activity.RESULT_CANCELED)
    }
}
