package me

// Kotlin's listOf(vararg) under its shrunk name (R8 merged it into a shrunk class).
object s8_2 {
    @JvmStatic fun <T> h(items: Array<out T>): List<T> = items.asList()
}
