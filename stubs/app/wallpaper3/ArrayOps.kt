// Stand-in for Kotlin's collection builders (listOf) under the name the shrunk code calls them by.
package app.wallpaper3

object ArrayOps {
    @JvmStatic
    fun <T> asList(vararg items: T): List<T> = items.toList()

    @JvmStatic
    fun <T> singletonList(item: T): List<T> = listOf(item)
}
