package h0

import androidx.compose.foundation.lazy.grid.LazyGridState

// foundation's LazyGridState under its shrunk name, wrapping the real state; the static `f` scrolls
// the grid back to its first item.
class y_2(@JvmField val real: LazyGridState) : h1.Unwrap {
    override fun unwrap(): Any = real

    /** The scroll position: `b` the first visible item's index, `c` its scroll offset, each read by `h()`. */
    @JvmField val d = ScrollPosition(IntReader { real.firstVisibleItemIndex }, IntReader { real.firstVisibleItemScrollOffset })

    /** The layout info of the last measure. */
    fun h(): o_2 = o_2(real.layoutInfo)

    class ScrollPosition(@JvmField val b: IntReader, @JvmField val c: IntReader)

    fun interface IntReader {
        fun h(): Int
    }

    companion object {
        @JvmStatic suspend fun f(state: y_2) = state.real.scrollToItem(0)
    }
}
