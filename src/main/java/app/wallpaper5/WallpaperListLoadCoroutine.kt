package app.wallpaper5

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import app.ui4.WallpaperCatalogViewModel
import app.wallpaper3.ListInterleaver
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first

internal class WallpaperListLoadCoroutine {

    /**
     * Loads both wallpaper lists in parallel and interleaves their first [limit] entries;
     * the page has more when either list returned more than [limit] entries.
     */
    suspend fun loadPages(
            limit: Int,
            index: Int,
            api: CatalogRepository,
            urlBuilder: CatalogQuery): CatalogPage = coroutineScope {
        // Both fetches start before either await, so they run concurrently. If one fails,
        // coroutineScope cancels the other.
        val plainDeferred = async { BackgroundUrlFetchCoroutine(0, api, urlBuilder, index).run() }
        val premiumDeferred = async { BackgroundUrlFetchCoroutine(1, api, urlBuilder, index).run() }
        val plain = plainDeferred.await()
        val premium = premiumDeferred.await()
        // With limit 20 and lists of 21 and 5 entries, 20 and 5 are interleaved and hasMore is
        // true.
        CatalogPage(
            ListInterleaver.interleave(plain.take(limit), premium.take(limit)) as List<Wallpaper>,
            plain.size > limit || premium.size > limit,
            false
        )
    }

    /**
     * Scrolls [gridState] to the wallpaper whose id is held in [pendingKey], loading further
     * pages while it is missing, and clears the view model's pending key when done.
     */
    suspend fun ensureRecentLoadedAndConsume(
            viewModel: WallpaperCatalogViewModel,
            gridState: LazyGridState,
            batchSize: Int,
            pendingKey: MutableState<String?>,
            stripKey: String) {
        // When no key is pending, this returns before the try, so the view model's key is left as
        // it is.
        val currentKey = pendingKey.value ?: return
        var attempts = 0
        try {
            while (true) {
                val state = viewModel.catalogState.value
                // Leaving out stripKey's item keeps the computed position in line with the shown
                // grid.
                val cleaned = state.wallpapers.filter { it.id != stripKey }
                val matchIndex = cleaned.indexOfFirst { it.id == currentKey }
                if (matchIndex >= 0) {
                    // Already visible: no scrolling needed.
                    if (gridState.layoutInfo.visibleItemsInfo.any { it.key == currentKey }) {
                        break
                    }
                    // Grid position: one leading item plus one extra item per full batch before the match.
                    val grids: Int = if (batchSize > 0 && batchSize != Int.MAX_VALUE) matchIndex / batchSize else 0
                    gridState.scrollToItem(matchIndex + 1 + grids)
                    break
                }
                if (!state.hasMore || state.error != null) {
                    break
                }
                // At most 12 more pages are requested, so a key that never shows up cannot loop
                // forever.
                if (attempts >= 12) {
                    break
                }
                attempts++
                val prevSize: Int = state.wallpapers.size
                viewModel.loadMore()
                // Waits until the list size changes or loading stops or fails, so the next pass
                // sees new state.
                viewModel.catalogState.first { it.wallpapers.size != prevSize || !it.hasMore || it.error != null }
            }
        } finally {
            // Runs on every exit, including cancellation or a failed scroll, so the pending key is
            // consumed only once.
            viewModel.pendingScrollKey.value = null
        }
    }
}
