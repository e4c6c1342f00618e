/*
 * Declares the items of a lazy grid: a fixed first item, one item per element of items, and a
 * trailing item added only while showHeader or showFooter is true. Each item body is a composable
 * lambda object built from the constructor's values, so every item reads the same state objects
 * and list that were passed in.
 */
package app.ui4

import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.snapshots.SnapshotStateList
import kotlinx.coroutines.CoroutineScope

/** Grid content: a header item, one item per entry and a trailing item while either flag is set. */
class GridContent2(
    private val items: SnapshotStateList<*>,
    private val headerContent: () -> Unit,
    private val footerContent: () -> Unit,
    private val selectionState: MutableState<*>,
    private val source: UiState,
    private val spacing: Float,
    private val emptyContent: () -> Unit,
    private val scope: CoroutineScope,
    private val owner: CatalogViewModel,
    private val showHeader: MutableState<Boolean>,
    private val showFooter: MutableState<Boolean>,
    private val label: MutableState<*>,
    private val focusState: h1.e1_2,
) : (LazyGridScope) -> Unit {
    override fun invoke(
        lazyScope: LazyGridScope,
    ): Unit = lazyScope.run {
        // The first item is always added, even when items is empty, so an empty list still yields
        // one grid item.
        LazyGridScope.r(
            this,
            w0.r_2(26),
            composableLambdaInstance(
                -1760115260,
                true,
                GridHeaderContent(headerContent, footerContent, selectionState),
            ),
        )

        // Adds items.size entries that share a single per-entry body. For 5 entries the grid gets
        // 5 items here, and 0 when the list is empty.
        s(
            items.size,
            d1.c0_2(6, w0.r_2(27), items),
            ih.e_2(
                11,
                items,
                false,
            ),
            composableLambdaInstance(
                -1117249557,
                true,
                AdOwner(
                    items,
                    source,
                    spacing,
                    emptyContent,
                    scope,
                    owner,
                    footerContent,
                    selectionState,
                ),
            ),
        )

        // Checked each time the grid content is built. With 5 entries and either flag true, the
        // grid holds 7 items (first, 5 entries, trailing); otherwise it holds 6.
        if (showHeader.value || showFooter.value) {
            LazyGridScope.r(
                this,
                w0.r_2(28),
                composableLambdaInstance(
                    136168841,
                    true,
                    GridFooterContent(
                        showHeader,
                        label,
                        showFooter,
                        focusState,
                        items,
                        scope,
                        owner,
                    ),
                ),
            )
        }
    }
}
