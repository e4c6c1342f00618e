package j0

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

// Plain stand-in for foundation's PagerState under its shrunk name (its layout members are internal
// in the served library): `m` the last measure result as a state, `m()` the page size, `e` the
// current page, `l()` the page count, `k()` the layout info, `c()`/`b()` whether it can scroll
// forward or backward.
class c_2(@JvmField var e: Int, private val pageCount: Int, private val pageSize: Int, layout: v_2) {
    @JvmField val m: State<v_2> = mutableStateOf(layout)

    fun m(): Int = pageSize
    fun l(): Int = pageCount
    fun k(): v_2 = m.value
    fun c(): Boolean = e < pageCount - 1
    fun b(): Boolean = e > 0
}
