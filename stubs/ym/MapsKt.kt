package ym

// Kotlin's collection builders (setOf, emptyMap, mapOf, plus, mapOf(pair)) under the translator's names, handing on to the real ones.

object ArraysKt {
    @JvmStatic fun <T> setOf(elements: Array<out T>): Set<T> = kotlin.collections.setOf(*elements)
}

/** The empty map (kotlin.collections.EmptyMap). */
object EmptyMaps : Map<Any?, Any?> by emptyMap()

object MapUtils {
    @JvmStatic fun <K, V> mapOf(pairs: Array<out Pair<K, V>>): Map<K, V> = kotlin.collections.mapOf(*pairs)
    @JvmStatic fun <K, V> plusMap(map: Map<out K, V>, other: Map<out K, V>): Map<K, V> = map + other
}

object SingletonMaps {
    @JvmStatic fun <K, V> singleMapOf(pair: Pair<K, V>): Map<K, V> = kotlin.collections.mapOf(pair)
}
