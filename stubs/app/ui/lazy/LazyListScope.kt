package app.ui.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

// Another translation's names for foundation's LazyListScope (wrapping the real one) and the default
// contentType of its items (LazyLayoutDefaults.itemsKey): `items` hands each row to a lowered item body
// (r1.d_2, or any function, of item scope, index, composer, flags), with the item scope as g0.LazyListScope. It is
// also the third translation's app.ui.screens.LazyRowScope (the generation history's row, GridContent).
class LazyListScope(@JvmField val real: androidx.compose.foundation.lazy.LazyListScope) : app.ui.screens.LazyRowScope {
    @Suppress("UNCHECKED_CAST")
    override fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>) =
        real.items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index ->
            invokeItem(itemContent, g0.LazyListScope(this), index)
        }
}

/** Runs a lowered item body with the real composer: r1.d_2 through its own type (it is also a Function2, so Kotlin's
 * arity check of a cast to a 4-argument function refuses it), any other through Function4. */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun invokeItem(itemContent: Function4<*, *, *, *, *>, scope: Any?, index: Int) {
    val composer = h1.h0_2(currentComposer)
    if (itemContent is r1.d_2) itemContent.invoke(scope, index, composer, 0)
    else (itemContent as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(scope, index, composer, 0)
}

object LazyLayoutDefaults {
    /** No content type for any row. */
    @JvmField val itemsKey: (Int) -> Any? = { null }
}
