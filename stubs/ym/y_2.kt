// kotlin.collections.MapsKt under its shrunk name (R8): `h` is mapOf(vararg pairs).
package ym

object y_2 {
    @JvmStatic fun <K, V> h(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
}
