package app.lazylist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.constrainHeight
import androidx.compose.ui.unit.constrainWidth
import app.callables.ValueSupplier
import app.lazylayout.LayoutMeasurePolicy
import app.lazylayout.SemanticState
import androidx.compose.ui.semantics.ScrollAxisRange
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

// Another translation's name for foundation's lazy list measure policy (rememberLazyListMeasurePolicy's): it takes
// the scroll that the state holds, measures the items from the first visible one until the viewport is full (an
// item is its placeables one after another along the main axis), keeps the last item from leaving a gap at the
// end, tells the state where it now stands and how much of the scroll it took, and places the items with the
// content padding, the arrangement's spacing and the cross-axis alignment. Sticky headers and the coroutine
// scope's item animations are not done.
@OptIn(ExperimentalFoundationApi::class)
class ListMeasurePolicy(
    private val state: ListState,
    private val isVertical: Boolean,
    private val contentPadding: androidx.compose.foundation.layout.PaddingValues,
    private val itemProvider: ValueSupplier,
    private val verticalArrangement: Arrangement.Vertical?,
    private val horizontalArrangement: Arrangement.Horizontal?,
    private val scope: Any?,
    private val graphics: Any?,
    private val stickyPlacement: Any?,
    private val horizontalAlignment: Alignment.Horizontal?,
    private val verticalAlignment: Alignment.Vertical?,
) : LayoutMeasurePolicy {
    override fun LazyLayoutMeasureScope.measure(constraints: Constraints): MeasureResult {
        val provider = itemProvider.invoke() as ListItemProvider
        val count = provider.itemCount
        val dir = layoutDirection
        val before = (if (isVertical) contentPadding.calculateTopPadding() else contentPadding.calculateStartPadding(dir)).roundToPx()
        val after = (if (isVertical) contentPadding.calculateBottomPadding() else contentPadding.calculateEndPadding(dir)).roundToPx()
        val crossBefore = (if (isVertical) contentPadding.calculateStartPadding(dir) else contentPadding.calculateTopPadding()).roundToPx()
        val crossAfter = (if (isVertical) contentPadding.calculateEndPadding(dir) else contentPadding.calculateBottomPadding()).roundToPx()
        val mainMax = if (isVertical) constraints.maxHeight else constraints.maxWidth
        check(mainMax != Constraints.Infinity) { "A lazy list was measured with an infinite size along its scrolling axis" }
        val spacing = (if (isVertical) verticalArrangement?.spacing else horizontalArrangement?.spacing)?.roundToPx() ?: 0
        provider.itemScope.setMaxSize(constraints.maxWidth, constraints.maxHeight)
        val childConstraints = if (isVertical) {
            Constraints(maxWidth = if (constraints.hasBoundedWidth) max(0, constraints.maxWidth - crossBefore - crossAfter) else Constraints.Infinity)
        } else {
            Constraints(maxHeight = if (constraints.hasBoundedHeight) max(0, constraints.maxHeight - crossBefore - crossAfter) else Constraints.Infinity)
        }
        val measured = HashMap<Int, List<Placeable>>()
        fun item(index: Int) = measured.getOrPut(index) { compose(index).map { it.measure(childConstraints) } }
        fun size(index: Int) = item(index).sumOf { if (isVertical) it.height else it.width }

        val requested = state.scrollToBeConsumed
        var first = if (count == 0) 0 else state.firstVisibleItemIndex.coerceIn(0, count - 1)
        var offset = state.firstVisibleItemScrollOffset + requested.roundToInt()
        var unconsumed = 0
        // Scrolled back past the first item: earlier items come in until the offset is positive again.
        while (offset < 0 && first > 0) { first--; offset += size(first) + spacing }
        if (offset < 0) { unconsumed += offset; offset = 0 }
        // Scrolled forward past whole items: they leave.
        while (count > 0 && first < count - 1 && offset >= size(first) + spacing) { offset -= size(first) + spacing; first++ }
        var last = first
        var end = before - offset
        while (last < count && end < mainMax) { end += size(last) + spacing; last++ }
        var contentEnd = if (last > first) end - spacing + after else before + after
        // The last item's end stays at the viewport's end: the list moves back (bringing earlier items in).
        if (last == count && contentEnd < mainMax && (first > 0 || offset > 0)) {
            var back = mainMax - contentEnd
            while (back > 0 && (first > 0 || offset > 0)) {
                if (offset >= back) { offset -= back; unconsumed += back; back = 0 } else {
                    back -= offset; unconsumed += offset; offset = 0
                    if (first > 0) { first--; offset = size(first) + spacing }
                }
            }
            end = before - offset
            last = first
            while (last < count && end < mainMax) { end += size(last) + spacing; last++ }
            contentEnd = if (last > first) end - spacing + after else before + after
        }
        val consumed = if (requested == 0f) 0f else (requested - unconsumed).let { if (it * requested < 0) 0f else if (abs(it) > abs(requested)) requested else it }
        state.consumedByMeasure = consumed
        state.scrollToBeConsumed = 0f
        state.firstVisibleItemIndex = first
        state.firstVisibleItemScrollOffset = offset
        state.canScrollBackward = first > 0 || offset > 0
        state.canScrollForward = last < count || contentEnd > mainMax

        val crossContent = (first until last).maxOfOrNull { i -> item(i).maxOfOrNull { if (isVertical) it.width else it.height } ?: 0 } ?: 0
        val layoutMain = if (isVertical) constraints.constrainHeight(minOf(contentEnd, mainMax)) else constraints.constrainWidth(minOf(contentEnd, mainMax))
        val width = if (isVertical) constraints.constrainWidth(crossContent + crossBefore + crossAfter) else layoutMain
        val height = if (isVertical) layoutMain else constraints.constrainHeight(crossContent + crossBefore + crossAfter)
        val crossSpace = (if (isVertical) width else height) - crossBefore - crossAfter
        return layout(width, height) {
            var position = before - offset
            for (i in first until last) {
                for (placeable in item(i)) {
                    if (isVertical) {
                        val x = crossBefore + (horizontalAlignment?.align(placeable.width, crossSpace, layoutDirection) ?: 0)
                        placeable.placeRelative(x, position)
                        position += placeable.height
                    } else {
                        val y = crossBefore + (verticalAlignment?.align(placeable.height, crossSpace) ?: 0)
                        placeable.placeRelative(position, y)
                        position += placeable.width
                    }
                }
                position += spacing
            }
        }
    }
}

/** The state that beyond-bounds layout would read; the list does no such layout (see LazyLayouts). */
class ListBeyondBoundsState(@JvmField val state: ListState)

/** A lazy list's semantics: its scroll range, from the first visible item and whether it can scroll on. */
class ListSemanticState(private val state: ListState, private val isVertical: Boolean) : SemanticState {
    override fun scrollAxisRange() = ScrollAxisRange(
        value = { state.firstVisibleItemIndex.toFloat() },
        maxValue = { if (state.canScrollForward) state.firstVisibleItemIndex + 1f else state.firstVisibleItemIndex.toFloat() },
    )

    override fun scrollBy(delta: Float): Float = state.scrollableState.dispatchRawDelta(delta)
    override fun scrollToIndex(index: Int) = state.scrollToItem(index)
}
