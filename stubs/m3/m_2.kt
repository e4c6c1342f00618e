package m3

// R8 string outline helpers under their shrunk name: `g(n, prefix)` is prefix + n.
object m_2 {
    @JvmStatic fun g(n: Int, prefix: String): String = prefix + n

    // firebase-encoders' field descriptors as R8 outlined their building: n/o put a
    // property type around a chain, p/q a field's tag, and w registers the finished chain.
    @JvmField val descriptors = java.util.concurrent.CopyOnWriteArrayList<Any?>()
    @JvmStatic fun n(type: Class<*>, inner: Any?): Any = java.util.AbstractMap.SimpleImmutableEntry<Any, Any?>(type, inner)
    @JvmStatic fun o(type: Class<*>, inner: Any?): Any = n(type, inner)
    @JvmStatic fun p(tag: Int, inner: Any?): Any = java.util.AbstractMap.SimpleImmutableEntry<Any, Any?>(tag, inner)
    @JvmStatic fun q(tag: Int, inner: Any?): Any = p(tag, inner)
    @JvmStatic fun w(chain: Any?) { descriptors.add(chain) }
}
