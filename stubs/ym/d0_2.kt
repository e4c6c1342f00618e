// kotlin.collections.SetsKt under its shrunk name (R8): `f` is plus(set, elements).
package ym

object d0_2 {
    @JvmStatic fun <T> f(set: Set<T>, elements: Iterable<T>): Set<T> = set + elements
}
