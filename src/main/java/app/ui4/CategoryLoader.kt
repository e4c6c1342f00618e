/*
 * Loads the next page of categories for the current desktop and free-only filters and merges it
 * into the browse state's albums, dropping results that a newer request has superseded.
 */
package app.ui4

import app.wallpaper5.WallpaperQueryUrls
import kotlinx.coroutines.flow.update
import cyvinix.wallpaper.one4wall.R
import java.util.Locale
import java.util.concurrent.CancellationException

internal suspend fun WallpaperCatalogViewModel.loadCategories(forceRefresh: Boolean, freeOnly: Boolean, requestId: Int) {
    try {
        val lang = languageCode ?: Locale.getDefault().language
        // The page is one past those already accepted; loadAttempt rises only once a result is
        // kept, so a stale or failed load retries the same page.
        val attempt = loadAttempt + 1
        val result = filterRepository.fetchFilters(
            table = WallpaperQueryUrls.applyDesktopPrefix("categories", forceRefresh, freeOnly),
            locale = lang,
            page = attempt,
        )
        // Ignore results from a request that no longer matches the current filters
        if (requestId != requestGeneration || forceRefresh != catalogState.value.desktop || freeOnly != catalogState.value.universalOnly) {
            return
        }
        loadAttempt += 1
        // Of 25 results, 20 are appended and albumsHaveMore turns true; distinctBy keeps the
        // earlier album when an id repeats.
        browseState.update { state ->
            state.copy(
                data = state.data.copy(
                    albums = (state.data.albums + result.take(20)).distinctBy { it.id },
                    albumsHaveMore = result.size > 20,
                ),
                loadingAlbums = false,
            )
        }
    } catch (error: CancellationException) {
        throw error
    } catch (_: Exception) {
        // A superseded page's failure leaves the reloaded home alone.
        if (requestId != requestGeneration) return
        browseState.update {
            it.copy(error = appContext.getString(R.string.catalog_load_failed), loadingAlbums = false)
        }
    }
}
