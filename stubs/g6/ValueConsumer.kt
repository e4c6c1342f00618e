package g6

// Plain stand-in for androidx.core's Consumer under a shrunk name.
fun interface ValueConsumer<T> {
    fun accept(value: T)
}
