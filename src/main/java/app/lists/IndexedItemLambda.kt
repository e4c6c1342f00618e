package app.lists

/**
 * A lazy list's or grid's per-index lambda over [items] (GridContent: 17 and 19 the keys, 18 and 20 the
 * content types): the value that [selector] gives for the item at the index.
 */
class IndexedItemLambda(private val kind: Int, private val selector: Function1<*, *>, private val items: List<*>) : (Int) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(index: Int): Any? = (selector as (Any?) -> Any?).invoke(items[index])
}
