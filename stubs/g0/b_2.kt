package g0

import androidx.compose.foundation.lazy.grid.LazyGridItemScope

// Stand-in for foundation's LazyGridItemScope under its shrunk name: the item scope a lazy grid
// hands to a lowered item body.
class b_2(@JvmField val real: LazyGridItemScope)
