package app.lazylayout

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayout
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import androidx.compose.ui.semantics.indexForKey
import androidx.compose.ui.semantics.scrollBy
import androidx.compose.ui.semantics.scrollToIndex
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.verticalScrollAxisRange
import app.callables.ValueSupplier
import app.gestures.Orientation
import app.lazylist.ListItemProvider
import app.modifier.Modifier2
import x1.real

// Another translation's names for foundation's lazy layout (LazyLayout and the modifiers that a lazy list puts on
// it), as ScrollContainer calls them. layout hands on to the real LazyLayout with the list's own measure policy;
// the semantics modifier gives the list its collection info, scroll range and scroll actions. Beyond-bounds layout (items laid
// out past the viewport for a focus search) is not done: beyondBoundsModifier adds nothing.
interface LayoutMeasurePolicy : LazyLayoutMeasurePolicy

/** The semantics of a lazy list (app.lazylist.ListSemanticState is one). */
interface SemanticState {
    fun scrollAxisRange(): ScrollAxisRange
    /** Scrolls by [delta] px (positive: toward the end) and returns how much the list took. */
    fun scrollBy(delta: Float): Float
    fun scrollToIndex(index: Int)
}

/** Where sticky headers are placed; nothing in these lists declares one. */
interface StickyPlacement

object StickyPlacements {
    @JvmField val DEFAULT: StickyPlacement = object : StickyPlacement {}
}

@OptIn(ExperimentalFoundationApi::class)
object LazyLayouts {
    @JvmStatic fun layout(provider: ValueSupplier, modifier: androidx.compose.ui.Modifier, prefetchState: Any?, policy: LayoutMeasurePolicy, composer: app.dispatch2.Composer2, changed: Int) =
        (composer as h1.h0_2).call { LazyLayout({ provider.invoke() as LazyLayoutItemProvider }, modifier.real, null, policy) }

    @JvmStatic fun semanticsModifier(modifier: androidx.compose.ui.Modifier, provider: ValueSupplier, state: SemanticState, orientation: Orientation, userScrollEnabled: Boolean): Modifier2 =
        x1.q_2.of(modifier.real.semantics {
            isTraversalGroup = true
            val items = provider.invoke() as ListItemProvider
            val count = items.itemCount
            indexForKey { key -> items.getIndex(key) }
            if (userScrollEnabled) {
                scrollBy { x, y -> state.scrollBy(if (orientation == Orientation.Vertical) y else x) != 0f }
                scrollToIndex { index -> state.scrollToIndex(index); true }
            }
            if (orientation == Orientation.Vertical) {
                collectionInfo = CollectionInfo(count, 1)
                if (userScrollEnabled) verticalScrollAxisRange = state.scrollAxisRange()
            } else {
                collectionInfo = CollectionInfo(1, count)
                if (userScrollEnabled) horizontalScrollAxisRange = state.scrollAxisRange()
            }
        })

    @JvmStatic fun beyondBoundsModifier(state: app.lazylist.ListBeyondBoundsState, info: Any?, orientation: Orientation): Modifier2 = x1.n_2.a
}
