package app.snapshot

// Stand-in for Compose runtime's SnapshotStateObserver under the translator's name: the scopes that
// read changed state objects are marked invalidated, and each scope map hands its invalidated
// scopes to its onChanged.
class StateObserver {
    @JvmField val lock = Any()
    @JvmField var sendingNotifications = false
    @JvmField val scopeMaps = ArrayList<ScopeMap>()
    private val pendingChanges = ArrayDeque<Set<Any>>()

    /** A set of changed state objects, as a snapshot's apply reports them. */
    fun changed(objects: Set<Any>) = synchronized(lock) { pendingChanges.addLast(objects) }

    /** Moves the pending changes into the scopes that read them; true when any scope was invalidated. */
    fun drainChanges(): Boolean = synchronized(lock) {
        var any = false
        while (pendingChanges.isNotEmpty()) {
            val changed = pendingChanges.removeFirst()
            for (map in scopeMaps) if (map.recordChanges(changed)) any = true
        }
        any
    }

    /** The scopes observed through one onChanged: which state objects each scope read. */
    class ScopeMap(@JvmField val onChanged: (Any) -> Unit) {
        @JvmField val invalidated = LinkedHashSet<Any>()
        @JvmField val reads = HashMap<Any, MutableSet<Any>>()

        fun recordRead(scope: Any, state: Any) { reads.getOrPut(state) { LinkedHashSet() }.add(scope) }

        fun recordChanges(changed: Set<Any>): Boolean {
            var any = false
            for (state in changed) reads[state]?.let { if (invalidated.addAll(it)) any = true }
            return any
        }
    }
}
