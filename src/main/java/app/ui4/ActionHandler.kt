/*
 * Turns a user's Action on one wallpaper into an apply, a live-picker request or an editor
 * opening. The view model's catalog state is shared with the rest of the screen, and its busy flag
 * is set before any background work starts and cleared when that work ends. Apply saves or applies
 * directly on Android Q and later, and on older versions it hands a file name to one of the
 * launchers instead. Live and Edit do their heavy work on the IO dispatcher inside viewModelScope,
 * then hand the result to the picker launcher or to the editor.
 */
package app.ui4

import android.content.Intent
import android.os.Build
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.wallpaper5.Wallpaper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import cyvinix.wallpaper.one4wall.R
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds everything the three actions need for one wallpaper, and is itself the handler that
 * receives each Action.
 */
class ActionHandler(
    private val viewModel: WallpaperCatalogViewModel,
    private val wallpaper: Wallpaper,
    private val proMessage: String,
    private val videoLauncher: ActivityResultLauncher<String>,
    private val isStill: Boolean,
    private val blurAmount: Float,
    private val imageLauncher: ActivityResultLauncher<String>,
    private val wallpaperLauncher: ActivityResultLauncher<String>,
    private val proLauncher: ActivityResultLauncher<Intent?>,
    private val liveSheetVisible: MutableState<Boolean>,
    private val pickerPending: MutableState<Boolean>,
) : (Action) -> Unit {
    override fun invoke(action: Action) {
        when (action) {
            Action.Apply -> {
                // isUnlocked leaves out TrialPro access, so a trial user only sees proMessage for
                // a pro wallpaper here.
                if (!viewModel.catalogState.value.isUnlocked(wallpaper)) {
                    viewModel.showMessage(proMessage)
                } else if (wallpaper.live) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) viewModel.saveWallpaper(wallpaper, null)
                    else videoLauncher.launch("One4Wall.mp4")
                } else if (isStill) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) viewModel.applyWallpaperToDevice(blurAmount)
                    else imageLauncher.launch("One4Wall.jpg")
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) viewModel.saveWallpaper(wallpaper, null)
                    else wallpaperLauncher.launch("One4Wall")
                }
            }
            // A non-live wallpaper only opens the live sheet.
            Action.Live -> if (wallpaper.live) {
                val launcher = proLauncher
                val state = viewModel.mutableCatalogState
                // The busy flag and the saved livePickerPending key both block a second start
                // while one is running. isAvailable lets trial access through, unlike Apply.
                if (!state.value.busy &&
                    viewModel.savedState.get<Boolean>("livePickerPending") != true &&
                    state.value.isAvailable(wallpaper)
                ) {
                    // The pending request is taken before the coroutine starts. deliver returns
                    // null when no launch should follow, and the prepared result is then
                    // discarded.
                    val pending = viewModel.pendingPickerRequest()
                    state.update { it.copy(busy = true) }
                    viewModel.viewModelScope.launch {
                        try {
                            val result = withContext(Dispatchers.IO) {
                                Wallpapers4D.preparePicker(viewModel.appContext, wallpaper, null)
                            }
                            // busy is cleared before the launcher runs, so the screen is idle
                            // again once the picker opens.
                            state.update { it.copy(busy = false) }
                            val request = pending.deliver(result)
                            if (request != null) launcher.launch(request)
                            else result.discard()
                        } catch (error: Throwable) {
                            // Cancellation is rethrown so that it ends the coroutine instead of
                            // showing the failure message.
                            if (error is CancellationException) throw error
                            state.update { it.copy(busy = false) }
                            pending.cancel()
                            viewModel.showMessage(viewModel.appContext.getString(R.string.wallpaper_live_prepare_failed))
                        }
                    }
                }
            } else liveSheetVisible.value = true
            Action.Edit -> {
                // pickerPending is cleared on every Edit, even when the checks below stop it.
                pickerPending.value = false
                val state = viewModel.mutableCatalogState
                val current = state.value
                val selected = current.selected
                // current is a snapshot, so the bitmap uses the settings as they were at the tap,
                // even if the state changes during loading.
                if (selected != null && !current.busy && !selected.live) {
                    if (!current.isAvailable(selected)) viewModel.showMessage(viewModel.appContext.getString(R.string.wallpaper_pro_required))
                    else {
                        state.update { it.copy(busy = true) }
                        viewModel.viewModelScope.launch {
                            try {
                                val bitmap = withContext(Dispatchers.IO) {
                                    // The Desktop target builds its image from the preview
                                    // wallpapers and their adjustments. Otherwise the selected
                                    // wallpaper is rendered with its focal point, zoom,
                                    // saturation, brightness and blurAmount, capped at
                                    // APPLIED_WALLPAPER_MAX.
                                    if (current.target == PreviewTarget.Desktop) {
                                        ImageLoader(viewModel.appContext)
                                            .desktopWallpaperImage(viewModel.appContext, current.previewWallpapers, current.previewAdjustments)
                                    } else selected.appliedBitmap(
                                        viewModel.appContext,
                                        current.focalX,
                                        current.focalY,
                                        current.zoom,
                                        current.saturation,
                                        current.brightness,
                                        blurAmount,
                                        maxDim = APPLIED_WALLPAPER_MAX,
                                    )
                                }
                                viewModel.openEditor(bitmap, selected, current.glass)
                                state.update { it.copy(busy = false) }
                            } catch (error: Throwable) {
                                // Cancellation propagates here too, and any other failure clears
                                // busy and shows the edit-failed message.
                                if (error is CancellationException) throw error
                                state.update { it.copy(busy = false) }
                                viewModel.showMessage(viewModel.appContext.getString(R.string.wallpaper_edit_failed))
                            }
                        }
                    }
                }
            }
        }
    }
}
