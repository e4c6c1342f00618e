package app.lazylist

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.layout.Remeasurement
import androidx.compose.ui.layout.RemeasurementModifier
import app.modifier.Modifier2

// Another translation's name for foundation's LazyListState, as ScrollContainer reads it: the first visible item
// and its scroll offset, the scrollable state that a drag or fling scrolls (each scroll is taken by the next
// measure, which reports how much of it the list could take), and the modifiers that the list puts on its layout
// (the remeasurement hook). The list keeps no prefetch, beyond-bounds or item-animation state (those fields are
// empty). g0.x_2 (the shrunk LazyListState) is one.
open class ListState(firstIndex: Int = 0, firstOffset: Int = 0) {
    @JvmField var firstVisibleItemIndex: Int = firstIndex
    @JvmField var firstVisibleItemScrollOffset: Int = firstOffset
    @JvmField var canScrollForward: Boolean = false
    @JvmField var canScrollBackward: Boolean = false
    /** The scroll that the next measure is to take (positive: toward the list's end) and what the last one took. */
    @JvmField var scrollToBeConsumed: Float = 0f
    @JvmField var consumedByMeasure: Float = 0f
    private var remeasurement: Remeasurement? = null

    @JvmField val interactionSource = MutableInteractionSource()
    @JvmField val remeasureModifier: Modifier2 = x1.q_2.of(object : RemeasurementModifier {
        override fun onRemeasurementAvailable(remeasurement: Remeasurement) { this@ListState.remeasurement = remeasurement }
    })
    @JvmField val awaitLayoutModifier: Modifier2 = x1.n_2.a
    @JvmField val beyondBoundsInfo: Any? = null
    @JvmField val itemAnimator: ItemAnimator = ItemAnimator()
    @JvmField val prefetchState: Any? = null

    val scrollableState: ScrollableState = ScrollableState { delta -> onScroll(delta) }

    private fun onScroll(delta: Float): Float {
        if (delta > 0 && !canScrollForward || delta < 0 && !canScrollBackward) return 0f
        val remeasure = remeasurement ?: return 0f
        scrollToBeConsumed += delta
        remeasure.forceRemeasure()
        val consumed = consumedByMeasure
        consumedByMeasure = 0f
        scrollToBeConsumed = 0f
        return consumed
    }

    /** Puts the item at [index] first, at the list's start, from the next measure on. */
    fun scrollToItem(index: Int, offset: Int = 0) {
        firstVisibleItemIndex = index
        firstVisibleItemScrollOffset = offset
        remeasurement?.forceRemeasure()
    }

    /** The list's item animator: no animation, so its modifier is empty. */
    class ItemAnimator {
        @JvmField val modifier: Modifier2 = x1.n_2.a
    }
}
