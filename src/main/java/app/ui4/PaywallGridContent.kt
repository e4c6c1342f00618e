/*
 * Builds the catalog grid's items in a fixed order: a header, then first-load placeholders, then
 * each section's items with an optional ad after each section, then next-page placeholders, and a
 * footer last. The grid calls invoke with its scope whenever it rebuilds its items. Composable
 * bodies come from separate content classes that share the catalog state, actions and card width.
 * Span and content-type choices come from GridSpecLambda instances.
 */
package app.ui4

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import kotlin.reflect.KFunction

/** LazyVerticalGrid content: header, loading placeholders, item sections with ads and footer. */
class PaywallGridContent(
    val state: CatalogUiState,
    val items: List<*>,
    val sections: List<List<*>>,
    val showHeader: Boolean,
    val showFooter: Boolean,
    val actions: CatalogActions,
    val isLoading: Boolean,
    val cardWidth: Float,
    val priceInfo: State<*>,
    val listState: LazyListState,
    val filterState: MutableState<*>,
    val filters: List<*>,
    val sortState: MutableState<*>,
    val headerState: State<*>,
    val showFilters: Boolean,
    val shimmerState: State<*>,
    val showAds: Boolean,
    val adInterval: Int,
    val onCardClick: KFunction<*>,
    val onCardLongClick: KFunction<*>,
    val onCardDismiss: KFunction<*>,
    val adUnitId: String,
) : (LazyGridScope) -> Unit {
    /**
     * The header and footer use fixed keys and ads use keys built from the section index, so those
     * items keep their identity as content changes. Section and placeholder items have no key and
     * are tracked by position.
     */
    override fun invoke(scope: LazyGridScope) {
        scope.item(
            key = "header",
            span = GridSpecLambda(21),
            contentType = "header",
            content = composableLambdaInstance(
                1859037183,
                true,
                GridHeaderContent(
                    showHeader, state, showFooter, actions, isLoading, cardWidth, priceInfo,
                    listState, filterState, filters, sortState, headerState, showFilters,
                ),
            ),
        )
        val isInitialLoading = state.isInitialLoading
        // This error value is also checked before the next-page placeholders below.
        val error = state.error
        // First page still loading: fill the grid with placeholders
        if (isInitialLoading && items.isEmpty() && error == null) {
            // Twelve placeholders appear only while the item list is empty, so a reload over items
            // that are already shown does not add them.
            scope.items(
                12,
                span = GridSpecLambda(24),
                contentType = GridSpecLambda(25),
                itemContent = composableLambdaInstance(-1606511807, true, PlaceholderItemContent(cardWidth, shimmerState, 1)),
            )
        }
        // Span and content type are chosen per element: the lambdas receive the element at the
        // item's position inside this chunk, not inside items.
        sections.forEachIndexed { index, chunk ->
            val spanLambda: LazyGridItemSpanScope.(Any?) -> GridItemSpan = GridSpecLambda(26)
            val contentTypeLambda: (Any?) -> Any? = GridSpecLambda(27)
            scope.items(
                chunk.size,
                span = { position -> spanLambda(this, chunk[position]) },
                contentType = { position -> contentTypeLambda(chunk[position]) },
                itemContent = composableLambdaInstance(
                    -1117249557,
                    true,
                    SectionItemsContent(chunk, state, cardWidth, onCardClick, onCardLongClick, onCardDismiss),
                ),
            )
            // An ad follows every full section
            if (showAds && chunk.size == adInterval) {
                // A section counts as full only when its size equals adInterval exactly. For
                // example, with adInterval 10 and sections of 10, 10 and 4 items, ads keyed ad:0
                // and ad:1 follow the first two sections and the last section gets none.
                scope.item(
                    key = "ad:$index",
                    span = GridSpecLambda(28),
                    contentType = "ad",
                    content = composableLambdaInstance(2077004883, true, GridAdContent(actions, adUnitId, state, index)),
                )
            }
        }
        // Placeholders for the next page while more items can be loaded
        if (state.hasMore && error == null && items.isNotEmpty()) {
            // These six need at least one loaded item, so they never show together with the
            // first-load placeholders above.
            scope.items(
                6,
                span = GridSpecLambda(29),
                contentType = GridSpecLambda(22),
                itemContent = composableLambdaInstance(97015288, true, PlaceholderItemContent(cardWidth, shimmerState, 0)),
            )
        }
        // The footer is emitted in every state, including loading and error, and receives the
        // items and showHeader.
        scope.item(
            key = "footer",
            span = GridSpecLambda(23),
            contentType = "footer",
            content = composableLambdaInstance(1889940278, true, CatalogSlotContent(state, actions, items, showHeader, 4)),
        )
    }
}
