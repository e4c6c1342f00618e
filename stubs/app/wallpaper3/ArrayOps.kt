// Stand-in for Kotlin's collection builders (listOf) under the name the shrunk code calls them by.
package app.wallpaper3

object ArrayOps {
    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)

    /** A JSON array's strings as a set (JSONArray has no collection view of its own). */
    @JvmStatic
    fun toStringSet(array: org.json.JSONArray): Set<String> = (0 until array.length()).map { array.getString(it) }.toSet()

    /** createListBuilder() and build(builder): a list filled in place, then read-only. */
    @JvmStatic
    fun <T> newListBuilder(): MutableList<T> = ArrayList()

    @JvmStatic
    fun <T> build(builder: MutableList<T>): List<T> = builder.toList()
}
