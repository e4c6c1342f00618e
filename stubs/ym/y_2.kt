// kotlin.collections.MapsKt under its shrunk name (R8): `h` is mapOf(vararg pairs), `l` plus(map).
package ym

object y_2 {
    @JvmStatic fun <K, V> h(pairs: Array<out Pair<K, V>>): Map<K, V> = mapOf(*pairs)
    @JvmStatic fun <K, V> l(map: Map<out K, V>, other: Map<out K, V>): Map<K, V> = map + other
}
