package app.ui4

import androidx.compose.foundation.lazy.LazyItemScope
import app.ui.screens.LazyRowScope

/**
 * The items of the Browse home's lazy rows, as R8 merged them; [kind] 0 is the categories row
 * (BrowseItemContent kind 1): one card per category of the home (CategoryItemComposable kind 0),
 * keyed by the category's id.
 */
class CategoryListContent(private val uiState: BrowseState, private val viewModel: WallpaperCatalogViewModel, private val kind: Int) : (LazyRowScope) -> Unit {
    override fun invoke(scope: LazyRowScope) {
        when (kind) {
            0 -> {
                val categories = uiState.catalog.first
                val cards = CategoryItemComposable(categories, viewModel, 0)
                scope.items(categories.size, { index: Int -> categories[index].id }, null) { itemScope: Any?, index: Any?, composer: Any?, changed: Any? ->
                    cards.invoke(h0.l_2(itemScope as LazyItemScope), index, composer, changed)
                }
            }
            else -> throw IllegalArgumentException("CategoryListContent kind $kind")
        }
    }
}
