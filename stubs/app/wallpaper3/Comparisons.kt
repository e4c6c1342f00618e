// Stand-in for Kotlin's compareValues (kotlin.comparisons) under the name the shrunk code calls it by.
package app.wallpaper3

object Comparisons {
    @JvmStatic
    fun compare(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)
}
