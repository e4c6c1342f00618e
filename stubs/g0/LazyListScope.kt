package g0

// Stand-in for foundation's LazyItemScope under the translator's name: the scope a lazy list hands to a
// lowered row body.
class LazyListScope(@JvmField val real: androidx.compose.foundation.lazy.LazyItemScope)
