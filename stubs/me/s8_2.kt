package me

// Kotlin's listOf(vararg) (h) and a collection's indices (e) under their shrunk name (R8 merged them into a shrunk class).
object s8_2 {
    @JvmStatic fun <T> h(items: Array<out T>): List<T> = items.asList()
    @JvmStatic fun e(items: Collection<*>): IntRange = items.indices
}
