package app.kv

// Another translation's name for kotlin.Pair (a string replacement: key to value) as Java code builds arrays of it.
class KeyValuePair(@JvmField val first: Any?, @JvmField val second: Any?) {
    fun toPair(): Pair<Any?, Any?> = first to second
}
