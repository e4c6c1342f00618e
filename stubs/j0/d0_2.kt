package j0

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

// Plain stand-ins for foundation's pager state under its shrunk names (nothing in the build creates one; its
// layout members are internal in the served library): d0_2 is PagerState (n: its density; `m` its last layout
// info (v_2) as a state and k() that info; m(): the page size; e: the current page; l(): the page count;
// c()/b(): whether it can scroll forward or backward; offset: how far the current page is scrolled, in
// pixels), c_2 the default pager state, and h0_2.a the distance in dp past which a slow fling keeps its direction.
// It is a foundation PagerState, so the deck's own pager functions take it (o(): its current page; k.a(): whether
// it is scrolling).
open class d0_2(@JvmField val n: u3.c_2, info: v_2, @JvmField var offset: Float) : PagerState() {
    @JvmField var e: Int = 0
    @JvmField val m: State<v_2> = mutableStateOf(info)

    fun k(): v_2 = m.value
    fun m(): Int = m.value.b
    fun l(): Int = m.value.pageCount
    fun c(): Boolean = e < l() - 1
    fun b(): Boolean = e > 0
    fun o(): Int = currentPage
    @JvmField val k = ScrollFlag(this)

    class ScrollFlag(private val state: PagerState) {
        fun a(): Boolean = state.isScrollInProgress
    }
    override val pageCount: Int get() = l()
}

class c_2(n: u3.c_2, info: v_2, offset: Float) : d0_2(n, info, offset) {
    /** The served PagerState this one stands for, where one is at hand (PreviewComposables.selectItem hands on to it). */
    @JvmField var real: androidx.compose.foundation.pager.PagerState? = null
}

object h0_2 { @JvmField val a = 56f }
