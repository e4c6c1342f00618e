package h0

import androidx.compose.foundation.lazy.LazyItemScope

// Stand-in for foundation's LazyItemScope under its shrunk name: the item scope a lazy row hands
// to a lowered item body.
class l_2(@JvmField val real: LazyItemScope)
