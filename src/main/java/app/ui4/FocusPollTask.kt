/*
 * Decides whether the pending wallpaper promotion should be moved into the focus state that
 * displays it. If the feature is disabled or nothing is pending, it clears the focus state. It
 * does nothing if a promotion is already showing, showing is not allowed, or a subscription item
 * is up. Otherwise it waits, publishes the promotion and marks it shown.
 */
package app.ui4

import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import app.wallpaper5.NewsItem
import app.wallpaper5.PendingPromotion
import kotlinx.coroutines.delay

internal suspend fun FocusPollTask(
    enabled: Boolean,
    allowed: Boolean,
    activity: ComponentActivity,
    wallpaperState: MutableState<PendingPromotion?>,
    focusState: MutableState<PendingPromotion?>,
    subscriptionState: MutableState<NewsItem?>,
    viewModel: WallpaperCatalogViewModel,
) {
    if (!enabled) {
        focusState.value = null
        return
    }
    wallpaperState.value ?: run {
        focusState.value = null
        return
    }
    if (focusState.value != null || !allowed || subscriptionState.value != null) return
    // A promotion without a sale is shown only after an extra five seconds.
    if (wallpaperState.value?.sale == null) delay(5_000)
    // Wait until the window has focus before showing the promotion
    while (!activity.hasWindowFocus()) delay(250)
    // The state is re-read after the delays, so a promotion cleared while waiting is not shown or
    // marked.
    wallpaperState.value?.let { promotion ->
        focusState.value = promotion
        viewModel.wallpaperStore.markShown(promotion)
    }
}
