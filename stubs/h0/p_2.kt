package h0

import androidx.compose.foundation.lazy.grid.LazyGridItemInfo

// foundation's LazyGridItemInfo under its shrunk name, read from the real one: `a` the item's index,
// `b` its key, `q` its column.
class p_2(real: LazyGridItemInfo) {
    @JvmField val a: Int = real.index
    @JvmField val b: Any = real.key
    @JvmField val q: Int? = real.column
}
