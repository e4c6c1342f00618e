package me

// Kotlin's listOf(vararg) under its shrunk name (R8 merged it into a shrunk class).
object s8_2 {
    @JvmStatic fun h(items: Array<out Any?>): List<Any?> = items.asList()
}
