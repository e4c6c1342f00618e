package g0

import androidx.compose.foundation.lazy.LazyItemScope

// Stand-in for foundation's LazyItemScope under its shrunk name (g0 is the lazy list's package, as h0 is the
// grid's): the item scope a lazy list or row hands to a lowered item body.
class b_2(@JvmField val real: LazyItemScope)
