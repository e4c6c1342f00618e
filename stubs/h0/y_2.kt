package h0

import androidx.compose.foundation.lazy.grid.LazyGridState

// foundation's LazyGridState under its shrunk name, wrapping the real state; the static `f` scrolls
// the grid back to its first item.
class y_2(@JvmField val real: LazyGridState) : h1.Unwrap {
    override fun unwrap(): Any = real

    companion object {
        @JvmStatic suspend fun f(state: y_2) = state.real.scrollToItem(0)
    }
}
