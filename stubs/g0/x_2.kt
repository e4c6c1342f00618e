package g0

import androidx.compose.foundation.lazy.LazyListState

// Stand-in for foundation's LazyListState under its shrunk name (the lowered lists hand it to LazyDslKt, ne.p0_2):
// it wraps the real state; `f` is scrollToItem.
class x_2(@JvmField val real: LazyListState) : h1.Unwrap {
    override fun unwrap(): Any = real

    suspend fun f(index: Int) = real.scrollToItem(index)
}
