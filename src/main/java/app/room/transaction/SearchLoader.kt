/*
 * Kind 0 runs a TransactionRunner through the database's q; any other kind loads the wallpaper
 * catalog into the view model's UI state, recording names, labels and whether the load failed.
 */
package app.room.transaction

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import v8.s_2
import app.ui4.WallpaperCatalogViewModel

public class SearchLoader(
    public val kind: Int,
    public val state: Any?,
    public val flag: Boolean,
    public val enabled: Boolean,
    public val extra: Any?,
) {
    public suspend fun load(): Any? {
        if (kind == 0) {
            val database = state as s_2
            // enabled becomes the runner's exclusive argument and flag its deferred one.
            return database.q(flag, TransactionRunner(enabled, flag, database, extra as (Any?) -> Any?)::run)
        }
        val viewModel = state as WallpaperCatalogViewModel
        val catalog = viewModel.uiState
        try {
            // A null extra throws inside the try, so it is reported as collectionsFailed.
            val collections = viewModel.wallpaperRepository.loadCatalog(flag, enabled, (extra as String?)!!)
            catalog.update { oldState ->
                oldState.copy(
                    collectionNames = collections.map { it.name },
                    collectionsFailed = false,
                    collectionLabels = collections.associateBy({ it.name }, { it.label }),
                )
            }
        } catch (cancellationException: CancellationException) {
            // Cancellation is rethrown rather than recorded as a failed load.
            throw cancellationException
        } catch (exception: Exception) {
            // Earlier names and labels are kept.
            catalog.update { oldState -> oldState.copy(collectionsFailed = true) }
        }
        return Unit
    }
}
