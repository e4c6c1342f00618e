/*
 * Runs one catalog load for a view model and writes the outcome into its browse state. With kind 0
 * it searches albums for a single BrowseEntity while holding the image cache lock, then stores
 * either the rows or an error mark under the entity id. Any other kind fetches the whole
 * collection and replaces the browse data. Each path drops results whose requestId no longer
 * equals the view model's requestGeneration, so only the latest request changes state.
 */
package app.ui4

import app.wallpaper5.BrowseEntity
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import cyvinix.wallpaper.one4wall.R

public class CatalogLoadJob(
    private val kind: Int,
    private val viewModel: WallpaperCatalogViewModel,
    private val payload: Any?,
    private val label: String?,
    private val forceReload: Boolean,
    private val includeHidden: Boolean,
    private val requestId: Int,
) {
    public suspend fun run(scope: CoroutineScope) {
        val browseState = viewModel.browseState
        val catalogState = viewModel.catalogState
        val imageCache = viewModel.imageCache

        if (kind == 0) {
            // When kind is 0, payload must be a BrowseEntity; otherwise the cast throws before the
            // lock is taken.
            val entity = payload as BrowseEntity
            val id = entity.id
            // The lock is taken before the try, so the finally block releases only a lock that is
            // actually held.
            imageCache.lock()
            try {
                val albums = viewModel.filterRepository.searchAlbums(entity.originalName, forceReload, includeHidden)
                // A stale result is dropped: the generation must still match, and forceReload and
                // includeHidden (the search's desktop and universal toggles) must equal the current ones.
                if (requestId == viewModel.requestGeneration &&
                    forceReload == catalogState.value.desktop &&
                    includeHidden == catalogState.value.universalOnly
                ) {
                    // This loop re-reads the state and retries compareAndSet until no other writer
                    // has changed it in between. Adding with + replaces an earlier entry for the
                    // same id.
                    var done = false
                    while (!done) {
                        val old = browseState.value
                        done = browseState.compareAndSet(old, old.copy(albumRows = old.albumRows + (id to albums)))
                    }
                }
            } catch (cause: CancellationException) {
                // Cancellation is rethrown so the generic handler below does not record it as an
                // album error.
                throw cause
            } catch (cause: Exception) {
                // A stale failure is dropped under the same checks as a stale result.
                if (requestId != viewModel.requestGeneration ||
                    forceReload != catalogState.value.desktop ||
                    includeHidden != catalogState.value.universalOnly
                ) {
                    return
                }
                var done = false
                while (!done) {
                    val old = browseState.value
                    // albumErrors is a set, so repeated failures for one id add it only once;
                    // earlier rows for that id stay.
                    done = browseState.compareAndSet(old, old.copy(albumErrors = old.albumErrors + id))
                }
            } finally {
                imageCache.unlock()
            }
        } else {
            try {
                val data = viewModel.filterRepository.fetchCollection(
                    forceReload,
                    includeHidden,
                    label
                )
                // Unlike the album path, only the generation is checked here, not the desktop or
                // universalOnly toggles.
                if (requestId != viewModel.requestGeneration) {
                    return
                }
                // loadAttempt is reset only after a current load succeeds.
                viewModel.loadAttempt = 0
                var done = false
                while (!done) {
                    val old = browseState.value
                    done = browseState.compareAndSet(
                        old,
                        old.copy(
                            data = data,
                            ready = true,
                            loading = false,
                            albumRows = emptyMap(),
                            albumErrors = emptySet()
                        )
                    )
                }
            } catch (cause: CancellationException) {
                throw cause
            } catch (cause: Exception) {
                // A superseded load's failure leaves the load that replaced it alone.
                if (requestId != viewModel.requestGeneration) {
                    return
                }
                var done = false
                while (!done) {
                    val old = browseState.value
                    done = browseState.compareAndSet(
                        old,
                        old.copy(loading = false, error = viewModel.context.getString(R.string.catalog_load_failed))
                    )
                }
            }
        }
    }
}
