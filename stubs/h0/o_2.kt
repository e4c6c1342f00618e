package h0

import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo

// foundation's LazyGridLayoutInfo under its shrunk name, read from the real one: `m` the visible
// items, `p` the total item count.
class o_2(real: LazyGridLayoutInfo) {
    @JvmField val m: List<p_2> = real.visibleItemsInfo.map { p_2(it) }
    @JvmField val p: Int = real.totalItemsCount
}
