package app.lazylist

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.screens.LazyRowScope

// Another translation's names for foundation's LazyListIntervalContent (ListIntervals: the items that a list's
// content lambda declares, in order) and LazyListItemProviderImpl (ListItemProvider: the real LazyLayout's item
// provider over them, drawing item i with its interval's lowered content in the list's item scope).
class ListIntervals(content: Function1<*, *>) : LazyRowScope {
    class Interval(val start: Int, val count: Int, val key: Function1<*, *>?, val contentType: Function1<*, *>?, val content: Function4<*, *, *, *, *>)

    val intervals = ArrayList<Interval>()
    var itemCount = 0
        private set

    init {
        @Suppress("UNCHECKED_CAST")
        (content as Function1<Any?, Any?>).invoke(this)
    }

    override fun items(count: Int, key: Function1<*, *>?, contentType: Function1<*, *>?, itemContent: Function4<*, *, *, *, *>) {
        if (count <= 0) return
        intervals += Interval(itemCount, count, key, contentType, itemContent)
        itemCount += count
    }

    fun intervalOf(index: Int): Interval = intervals.last { it.start <= index }
}

@OptIn(ExperimentalFoundationApi::class)
class ListItemProvider(val intervals: ListIntervals, val state: ListState, val itemScope: ItemScope) : LazyLayoutItemProvider {
    override val itemCount: Int get() = intervals.itemCount

    @Suppress("UNCHECKED_CAST")
    override fun getKey(index: Int): Any {
        val interval = intervals.intervalOf(index)
        return (interval.key as Function1<Any?, Any?>?)?.invoke(index - interval.start) ?: DefaultKey(index)
    }

    @Suppress("UNCHECKED_CAST")
    override fun getContentType(index: Int): Any? {
        val interval = intervals.intervalOf(index)
        return (interval.contentType as Function1<Any?, Any?>?)?.invoke(index - interval.start)
    }

    override fun getIndex(key: Any): Int = (0 until itemCount).firstOrNull { getKey(it) == key } ?: -1

    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun Item(index: Int, key: Any) {
        val interval = intervals.intervalOf(index)
        (interval.content as Function4<Any?, Any?, Any?, Any?, Any?>).invoke(itemScope, index - interval.start, h1.h0_2(currentComposer), 0)
    }

    /** The key of an item whose interval gives none: its index, as the real list's default key is. */
    data class DefaultKey(val index: Int)

    override fun equals(other: Any?) = other is ListItemProvider && other.intervals === intervals
    override fun hashCode() = System.identityHashCode(intervals)
}
