package app.ui.screens

// Another translation's name for foundation's LazyListScope, the receiver of a lazy list's (or row's) content
// lambda: items(count, key, contentType, itemContent) declares [count] items, each drawn by the lowered
// [itemContent] (item scope, index, composer, changed); app.lazylist.ListIntervals collects them, and
// app.ui.lazy.LazyListScope hands them to a real lazy list.
interface LazyRowScope {
    fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>)
}

