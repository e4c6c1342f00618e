package app.ui.lazy

import androidx.compose.runtime.currentComposer

// The third translation's app.ui.grid.LazyGridScope over foundation's real LazyGridScope (the generation history's
// grid, GridContent kind 0): `items` hands each cell to a lowered item body (r1.d_2, or any function, of item scope,
// index, composer, flags).
class LazyGridScope(@JvmField val real: androidx.compose.foundation.lazy.grid.LazyGridScope) : app.ui.grid.LazyGridScope {
    @Suppress("UNCHECKED_CAST")
    override fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>) =
        real.items(count, key as ((Int) -> Any)?, contentType = contentType as (Int) -> Any?) { index ->
            val composer = h1.h0_2(currentComposer)
            // r1.d_2 is also a Function2, so Kotlin's arity check of a cast to a 4-argument function refuses it
            if (itemContent is r1.d_2) itemContent.invoke(this, index, composer, 0)
            else (itemContent as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(this, index, composer, 0)
        }
}
