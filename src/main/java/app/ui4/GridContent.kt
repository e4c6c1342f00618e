/*
 * Fills a lazy grid (kind 0) or a lazy row (any other kind) with one entry per element of the list
 * held in itemsState, reading that list on each invocation. Keys and content types are derived per
 * index by IndexedItemLambda from ItemKeys selectors, and GenerationItemContent draws each entry
 * with the shared itemContent, options and selectedState.
 */
package app.ui4

import app.dispatch2.MutableState
import app.lambdas.ComposableLambda
import app.lists.IndexedItemLambda
import app.ui.grid.LazyGridScope
import app.ui.screens.LazyRowScope
import app.wallpaper5.GenerationStore

class GridContent(
    val itemsState: MutableState,
    val itemContent: Function1<Any?, Any?>,
    val options: GenerationStore,
    val selectedState: MutableState,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val gridScope = arg as LazyGridScope
                // The count and the key and type lambdas all use this one list, so they agree on
                // its size.
                val items = itemsState.value as List<*>
                val keySelector = ItemKeys(17)
                val typeSelector = ItemKeys(18)
                val count = items.size
                val key = IndexedItemLambda(19, keySelector, items)
                val contentType = IndexedItemLambda(20, typeSelector, items)
                val content = GenerationItemContent(items, itemContent, options, selectedState, 1)
                gridScope.items(count, key, contentType, ComposableLambda(-1117249557, content, true))
            }
            else -> {
                val rowScope = arg as LazyRowScope
                val items = itemsState.value as List<*>
                val keySelector = ItemKeys(15)
                val typeSelector = ItemKeys(16)
                val count = items.size
                val key = IndexedItemLambda(17, keySelector, items)
                val contentType = IndexedItemLambda(18, typeSelector, items)
                val content = GenerationItemContent(items, itemContent, options, selectedState, 0)
                rowScope.items(count, key, contentType, ComposableLambda(802480018, content, true))
            }
        }
        return Unit
    }
}
