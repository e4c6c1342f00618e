package ym

// Kotlin's CollectionsKt under its shrunk name: the members the code calls, handing on to the real ones.
object m_2 {
    /** getOrNull(index) of a list, with the index first as the shrunk call passes it. */
    @JvmStatic fun I(index: Int, list: List<Any?>): Any? = list.getOrNull(index)

    /** toSet() of an iterable. */
    @JvmStatic fun <T> i0(items: Iterable<T>): Set<T> = items.toSet()

    /** distinct() of an iterable. */
    @JvmStatic fun <T> A(items: Iterable<T>): List<T> = items.distinct()

    /** firstOrNull() of a list. */
    @JvmStatic fun H(list: List<Any?>): Any? = list.firstOrNull()

    /** lastOrNull. */
    @JvmStatic fun O(list: List<Any?>): Any? = list.lastOrNull()

    /** plus(collection, iterable): the first's elements, then the second's. */
    @JvmStatic fun <T> R(first: Collection<T>, second: Iterable<T>): List<T> = first + second

    /** sorted() of an iterable. */
    @JvmStatic fun <T : Comparable<T>> V(items: Iterable<T>): List<T> = items.sorted()

    /** sortedWith(comparator) of an iterable. */
    @JvmStatic fun <T> W(items: Iterable<T>, comparator: Comparator<in T>): List<T> = items.sortedWith(comparator)
}
