package app.ui.screens

// Another translation's name for foundation's LazyListScope, the receiver of a lazy list's (or row's) content
// lambda: items(count, key, contentType, itemContent) declares [count] items, each drawn by the lowered
// [itemContent] (item scope, index, composer, changed); app.lazylist.ListIntervals is the one that collects them.
interface LazyRowScope {
    fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>)
}

/** A real lazy list's content scope as this translation's LazyRowScope: each item drawn by its lowered body. */
class ListScopeItems(private val real: androidx.compose.foundation.lazy.LazyListScope) : LazyRowScope {
    @Suppress("UNCHECKED_CAST")
    override fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>) =
        real.items(count, key as ((Int) -> Any)?, contentType as (Int) -> Any?) { index ->
            val composer = h1.h0_2(androidx.compose.runtime.currentComposer)
            // r1.d_2 is also a Function2, so Kotlin's arity check of a cast to a 4-argument function refuses it
            if (itemContent is r1.d_2) itemContent.invoke(g0.LazyListScope(this), index, composer, 0)
            else (itemContent as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(g0.LazyListScope(this), index, composer, 0)
        }
}
