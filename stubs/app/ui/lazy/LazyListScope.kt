package app.ui.lazy

import androidx.compose.runtime.currentComposer

// Another translation's names for foundation's LazyListScope (wrapping the real one) and the default
// contentType of its items (LazyLayoutDefaults.itemsKey): `items` hands each row to a lowered item body
// (r1.d_2 of item scope, index, composer, flags), with the item scope as g0.LazyListScope.
class LazyListScope(@JvmField val real: androidx.compose.foundation.lazy.LazyListScope) {
    @Suppress("UNCHECKED_CAST")
    fun items(count: Int, key: Any?, contentType: Any?, itemContent: r1.d_2) =
        real.items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index ->
            itemContent.invoke(g0.LazyListScope(this), index, h1.h0_2(currentComposer), 0)
        }
}

object LazyLayoutDefaults {
    /** No content type for any row. */
    @JvmField val itemsKey: (Int) -> Any? = { null }
}
