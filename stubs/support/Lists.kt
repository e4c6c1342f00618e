package support

// Another translation's name for Kotlin's listOf(vararg).
object Lists {
    @JvmStatic fun of(items: Array<*>): List<*> = items.toList()
}
