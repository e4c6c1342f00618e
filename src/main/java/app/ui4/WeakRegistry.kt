package app.ui4

/** A file's weak cache that lowered callers read to have its statics initialised (LoadMoreCondition). */
object WeakRegistry {
    @JvmField val entries = java.util.WeakHashMap<Any?, Any?>()
}
