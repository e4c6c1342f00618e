/*
 * Loads the catalog for the given query on the IO dispatcher and stores it as the view model's
 * catalog state, keeping `favoritesFlow` true while it runs; the finally block resets it even on
 * failure or cancellation.
 */
package app.ui4

import app.wallpaper5.CatalogQuery
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class StateCollector(
    private val viewModel: WallpaperCatalogViewModel,
    private val sourceFlow: CatalogQuery,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val loading = viewModel.favoritesFlow
        loading.value = true
        try {
            viewModel.catalogState.update {
                withContext(Dispatchers.IO) {
                    viewModel.repository.loadCatalog(sourceFlow)
                }
            }
        } finally {
            loading.value = false
        }
    }
}
