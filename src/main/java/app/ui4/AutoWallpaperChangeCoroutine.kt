/*
 * Runs one save-or-reapply pass for the wallpaper-change settings, with the shared loading flag
 * raised for the whole pass. If auto mode is off, skipIfUnchanged is set, category, count and tag
 * all equal their last values and forceReapply is false, it only calls applyNow on the scheduler
 * and returns. Otherwise it builds the primary list: from the stored preference string when auto
 * mode is off, or from scheduler.loadWallpapers with the UI state's favorite and unlocked ids when
 * it is on. It may also load a secondary list, then hands everything to saveConfig. Failures other
 * than cancellation are logged and shown as a message through the view model.
 */
package app.ui4

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.compose.runtime.MutableState
import app.focus.ReferenceInvoker
import app.wallpaper4.WallpaperScheduler
import kotlin.coroutines.cancellation.CancellationException

class AutoWallpaperChangeCoroutine(
    private val isAuto: Boolean,
    private val skipIfUnchanged: Boolean,
    private val category: String,
    private val lastCategory: String,
    private val count: Int,
    private val lastCount: Int,
    private val tag: String,
    private val lastTag: String,
    private val forceReapply: Boolean,
    private val scheduler: WallpaperScheduler,
    private val uiState: CatalogUiState,
    private val prefs: SharedPreferences,
    private val secondaryCategory: String?,
    private val repository: WallpaperCatalogViewModel,
    private val context: Context,
    private val loading: MutableState<Boolean>,
) {

    suspend fun run() {
        // This is set before the try so that the finally below clears it on every exit, including
        // the early return and a rethrown cancellation.
        loading.value = true
        try {
            // Nothing changed in the settings: only trigger the scheduler.
            if (!isAuto && skipIfUnchanged && category == lastCategory && count == lastCount && tag == lastTag && !forceReapply) {
                // Reapplies without saving a new config: "change now", a reference to the scheduler.
                ReferenceInvoker(0, scheduler, WallpaperScheduler::class.java, "applyNow", "applyNow()V", 0, 10).invoke()
                return
            }
            // Load and apply the automatic wallpaper change.
            val wallpapers = if (!isAuto) {
                // Manual mode reads the saved list, joined by the "|||" separator, and loads
                // nothing from the scheduler.
                prefs.getString("wallpaper_urls", "").orEmpty().split("|||")
            } else {
                scheduler.loadWallpapers(category, uiState.favoriteIds, uiState.unlockedIds, uiState::canUse)
            }
            if (isAuto && wallpapers.isEmpty()) {
                // error() throws IllegalStateException with the localized text, so saveConfig is
                // skipped and the catch below reports it; "favorites" selects the no-favorites
                // key, and any other category selects the for-you key.
                error(
                    localizedString(
                        context,
                        if (category == "favorites") "auto_wallpaper_no_favorites" else "auto_wallpaper_no_foryou",
                    ),
                )
            }
            val secondaryWallpapers = if (isAuto && secondaryCategory != null) {
                scheduler.loadWallpapers(secondaryCategory, uiState.favoriteIds, uiState.unlockedIds, uiState::canUse)
            } else {
                emptyList()
            }
            // A secondary category that loads empty also cancels the save, even when the primary
            // list has items.
            if (secondaryCategory != null && isAuto && secondaryWallpapers.isEmpty()) {
                error(
                    localizedString(
                        context,
                        if (secondaryCategory == "favorites") "auto_wallpaper_no_favorites" else "auto_wallpaper_no_foryou",
                    ),
                )
            }
            scheduler.saveConfig(isAuto, category, count, tag, wallpapers, secondaryCategory, secondaryWallpapers)
        }
        catch (cancellation: CancellationException) {
            // This is rethrown so that coroutine cancellation propagates instead of being reported
            // as a failure.
            throw cancellation
        }
        catch (error: Exception) {
            Log.w("AutoWallpaperPage", "Auto Wallpaper change failed", error)
            // If userMessage() yields null, the localized "error" string is shown instead.
            repository.showMessage(error.userMessage() ?: localizedString(context, "error"))
        }
        finally {
            loading.value = false
        }
    }
}
