/*
 * Builds the browse screen's lazy list as a function object. It adds a fixed header, a trending
 * row and a colors row, then optional categories, a collections header with one row per
 * collection, and a matching section with one row per pair, and it ends with a status row. Every
 * row reads the same BrowseState and view model passed in at construction.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items

internal class BrowseListContent(
    private val state: BrowseState,
    private val showTrending: Boolean,
    private val viewModel: WallpaperCatalogViewModel,
    private val appState: AppState,
    private val cardWidth: Float,
) : (LazyListScope) -> Unit {
    override fun invoke(
        scope: LazyListScope,
    ) {
        // Item keys must be unique within the list, so these fixed string keys share one key space
        // with the collection and pair ids added below.
        scope.item(key = "header") {
            BrowseHeader()
        }
        scope.item(key = "trending") {
            TrendingRow(
                trendingLoaded = showTrending,
                viewModel = viewModel,
            )
        }
        scope.item(key = "colors") {
            ColorsRow(
                data = state,
                viewModel = viewModel,
            )
        }
        val data = state.data
        if (data.categories.isNotEmpty()) {
            scope.item(key = "categories") {
                CategoriesRow(
                    data = state,
                    viewModel = viewModel,
                )
            }
        }
        if (data.collections.isNotEmpty()) {
            scope.item(key = "collections-header") {
                CollectionsHeader()
            }
        }
        // This call has no guard because an empty collections list adds no items; only the header
        // above needs the isNotEmpty check.
        scope.items(
            items = data.collections,
            key = { it.id },
        ) { collection ->
            CollectionRow(
                collection = collection,
                appState = appState,
                data = state,
                viewModel = viewModel,
            )
        }
        if (data.pairs.isNotEmpty()) {
            scope.item(key = "matching-header") {
                MatchingHeader()
            }
            scope.items(
                items = data.pairs,
                key = { it.id },
            ) { pair ->
                MatchingPairRow(
                    pair = pair,
                    cardWidth = cardWidth,
                    viewModel = viewModel,
                )
            }
        }
        scope.item(key = "status") {
            StatusRow(
                data = state,
                viewModel = viewModel,
            )
        }
    }

}
