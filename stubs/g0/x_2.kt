package g0

import androidx.compose.foundation.lazy.LazyListState

// Stand-in for foundation's LazyListState under its shrunk name (the lowered lists hand it to LazyDslKt, ne.p0_2):
// it wraps the real state; `f` is scrollToItem. It is also the state of the translated lazy list
// (app.lazylist.ListState, ScrollContainer's), which starts where the real state stands.
class x_2(@JvmField val real: LazyListState) : app.lazylist.ListState(real.firstVisibleItemIndex, real.firstVisibleItemScrollOffset), h1.Unwrap {
    override fun unwrap(): Any = real

    suspend fun f(index: Int) {
        real.scrollToItem(index)
        scrollToItem(index)
    }
}
