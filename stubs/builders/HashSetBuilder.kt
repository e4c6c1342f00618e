package builders

/**
 * Stand-in for the Kotlin standard library's set builder (kotlin.collections.builders.SetBuilder, the
 * set that buildSet fills; internal to the standard library) under the translator's name: [backing]
 * is the map builder under it, finished once the set is built, and [EMPTY] the shared empty set.
 */
class HashSetBuilder(@JvmField val backing: MapBuilder = MapBuilder()) {

    /** The builder's map: its entries, counted by [length]; [finish] makes it read-only. */
    class MapBuilder {
        @JvmField val entries = LinkedHashMap<Any?, Any?>()
        var finished = false
            private set
        val length: Int get() = entries.size

        fun finish() {
            finished = true
        }
    }

    companion object {
        @JvmField
        val EMPTY = HashSetBuilder().also { it.backing.finish() }
    }
}
