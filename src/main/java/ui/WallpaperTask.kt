/*
 * Suspend helpers for a Compose wallpaper screen; each one does a single job and writes its result
 * into Compose state or into the WallpaperViewModel. Apply and save record their outcome through
 * showMessage, and showPendingMessage later shows that text in a snackbar and clears it. Both
 * clear catalogState.pendingOperation in finally, so the marker drops whatever the outcome. Every
 * catch rethrows CancellationException so that coroutine cancellation still reaches the caller;
 * other exceptions become a message or a failure flag, or are ignored.
 */
package ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.ui.graphics.Color
import app.wallpaper5.Wallpaper
import coil.imageLoader
import coil.request.ImageRequest
import com.google.android.gms.internal.ads.cy0
import graphics.DrawableTask
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import storage.WallpaperSaver
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * The constructor's context and application are used only by loadSize; the other methods get their
 * inputs as parameters.
 */
class WallpaperTask(private val context: Context, private val application: One4WallApplication) {

    suspend fun showPendingMessage(
        uiState: MutableState<UiState>,
        snackbarHostState: SnackbarHostState,
        wallpaperViewModel: WallpaperViewModel
    ) {
        val message = uiState.value.message ?: return
        snackbarHostState.showSnackbar(message)
        // The message is cleared only after showSnackbar returns, so it stays set if the snackbar
        // is cancelled while showing.
        wallpaperViewModel.showMessage(null)
    }

    suspend fun applyLiveWallpaper(
        wallpaperViewModel: WallpaperViewModel,
        wallpaper: Wallpaper,
        reward: Pair<String, String>?,
        startLiveWallpaper: (Intent) -> Unit
    ) {
        try {
            // The intent is built before the check, so a failure while building it also goes
            // through the catch blocks.
            val intent = wallpaperViewModel.collectionApi.buildIntent(wallpaper)
            val savedStateHandle = wallpaperViewModel.savedStateHandle
            // When the catalog says the wallpaper cannot be applied, progress is reset to 0 and no
            // picker is started.
            if (!wallpaperViewModel.catalogState.value.canApply(wallpaper)) {
                wallpaperViewModel.collectionApi.updateProgress(0)
            } else {
                // The reward and the pending flag are written before the picker is launched; a
                // null reward stores null under both keys.
                savedStateHandle["liveRewardOwner"] = reward?.first
                savedStateHandle["liveRewardEvent"] = reward?.second
                savedStateHandle["livePickerPending"] = true
                startLiveWallpaper(intent)
            }
        } catch (e: CancellationException) {
            wallpaperViewModel.collectionApi.updateProgress(0)
            wallpaperViewModel.clearLiveRewardState()
            throw e
        } catch (e: Exception) {
            wallpaperViewModel.collectionApi.updateProgress(0)
            wallpaperViewModel.clearLiveRewardState()
            wallpaperViewModel.showMessage(wallpaperViewModel.app.getString(R.string.live_apply_failed))
        } finally {
            // The operation has ended on every path, so the pending marker is cleared
            wallpaperViewModel.catalogState.update { it.copy(pendingOperation = null) }
        }
    }

    suspend fun saveOriginal(
        wallpaperViewModel: WallpaperViewModel,
        wallpaper: Wallpaper,
        preview: Uri,
        reward: Pair<String, String>?
    ) {
        val analyticsTracker = wallpaperViewModel.analytics
        val applicationContext = wallpaperViewModel.app
        val catalogState = wallpaperViewModel.catalogState
        try {
            // If saving throws, the reward is not consumed and no download event is logged.
            WallpaperSaver(applicationContext, applicationContext.dependencies()).save(wallpaper, preview)
            wallpaperViewModel.consumeReward(reward)
            analyticsTracker.logEvent(
                "wallpaper_download",
                wallpaper,
                catalogState.value.entitlement.isActiveAt(System.currentTimeMillis())
            )
            wallpaperViewModel.showMessage(applicationContext.getString(R.string.save_original_done))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            analyticsTracker.logError("save_original", e)
            // The text from userMessage is preferred, and the generic save_failed string is used
            // only when it returns null.
            val message = userMessage(e) ?: applicationContext.getString(R.string.save_failed)
            wallpaperViewModel.showMessage(message)
        } finally {
            catalogState.update { it.copy(pendingOperation = null) }
        }
    }

    suspend fun loadPlans(
        plans: MutableState<PlansResult?>,
        plansLoader: MutableState<suspend () -> PlansResult>
    ) {
        // Plans load at most once, because a stored result, including an error result, returns
        // early here.
        if (plans.value != null) return
        val result = try {
            plansLoader.value.invoke()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // A failure is stored as a PlansResult carrying the exception message or this fixed
            // text.
            PlansResult(null, false, e.message ?: "Plans could not be loaded. Please try again.")
        }
        plans.value = result
    }

    suspend fun ProduceStateScope<List<Wallpaper>?>.loadCollections(
        wallpaperViewModel: WallpaperViewModel,
        loadFailed: MutableState<Boolean>
    ) {
        // The flag is reset on each run so that a retry clears an earlier failure; on failure the
        // produced value keeps its previous list.
        loadFailed.value = false
        try {
            // This is the default locale's language code, for example "en".
            val language = Locale.getDefault().language
            value = wallpaperViewModel.catalogRepository.fetchWallpapers("collections", language, null)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            loadFailed.value = true
        }
    }

    suspend fun loadSize(target: MutableLongState) {
        // The loader runs on the IO dispatcher, and only its Long result is written to target.
        val size = withContext(
            Dispatchers.IO,
            cy0(context, application, null, 23) as suspend CoroutineScope.() -> Long
        )
        target.longValue = size
    }

    suspend fun loadColors(
        context: Context,
        wallpaper: Wallpaper,
        colors: MutableState<List<Color>>
    ) {
        try {
            // Decoding is limited to 256 pixels and to a software bitmap, because pixels of a
            // hardware bitmap cannot be read for colour extraction.
            val request = ImageRequest.Builder(context)
                .data(wallpaper.thumbnailUrl)
                .size(256)
                .allowHardware(false)
                .build()
            // With no drawable the method returns and colors keeps its previous list.
            val drawable = context.imageLoader.execute(request).drawable ?: return
            colors.value = withContext(
                Dispatchers.Default,
                DrawableTask(drawable, null, 10) as suspend CoroutineScope.() -> List<Color>
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    suspend fun ProduceStateScope<Wallpaper?>.loadDetails(
        wallpaperViewModel: WallpaperViewModel,
        wallpaper: Wallpaper
    ) {
        // The value is reset first so the previous wallpaper's details are not shown while
        // loading; after a failure it stays null.
        value = null
        try {
            value = wallpaperViewModel.wallpaperRepository.loadDetails(wallpaper.id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }
}
