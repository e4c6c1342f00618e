/*
 * Fills a catalog section's items into a lazy list (kind 0) or into a grid (any other kind),
 * reading section.content.items each time it is invoked. Both paths give the scope the item count,
 * two ItemLookup functions built over the same list, and a CatalogItemContent row bound to the
 * owner view model. The grid path adds its header before the items, so the header always comes
 * first.
 */
package app.ui4

import app.items.ItemLookup
import app.ui.focus.ComposableLambda
import app.ui.grid.GridScope
import app.ui.lazy.LazyListScope

class CatalogItemsContent(
    val section: CatalogSectionState,
    val owner: WallpaperCatalogViewModel,
    val kind: Int
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                scope as LazyListScope
                val wallpapers = section.content.items
                scope.items(
                    wallpapers.size,
                    ItemLookup(17, wallpapers),
                    ItemLookup(18, wallpapers, false),
                    ComposableLambda(802480018, CatalogItemContent(wallpapers, owner, 1), true)
                )
            }

            else -> {
                scope as GridScope
                // Full-width header above the grid items
                GridScope.item(
                    scope,
                    GridSpan(5),
                    ComposableLambda(875877695, CatalogHeaderContent(owner, 0), true)
                )
                val wallpapers = section.content.items
                scope.items(
                    wallpapers.size,
                    ItemLookup(12, wallpapers),
                    ItemLookup(13, wallpapers, false),
                    ComposableLambda(-1117249557, CatalogItemContent(wallpapers, owner, 0), true)
                )
            }
        }
    }
}
