package app.ui.lazy

// The third translation's app.ui.grid.LazyGridScope over foundation's real LazyGridScope (the generation history's
// grid, GridContent kind 0): `items` hands each cell to a lowered item body (r1.d_2, or any function, of item scope,
// index, composer, flags).
class LazyGridScope(@JvmField val real: androidx.compose.foundation.lazy.grid.LazyGridScope) : app.ui.grid.LazyGridScope {
    @Suppress("UNCHECKED_CAST")
    override fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>) =
        real.items(count, key as ((Int) -> Any)?, contentType = contentType as (Int) -> Any?) { index -> invokeItem(itemContent, this, index) }
}
