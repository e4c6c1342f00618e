package app.ui.grid

// Another translation's name for foundation's LazyGridScope, the receiver of a lazy grid's content lambda:
// items(count, key, contentType, itemContent) declares [count] items, each drawn by the lowered [itemContent]
// (item scope, index, composer, changed).
interface LazyGridScope {
    fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>)
}
