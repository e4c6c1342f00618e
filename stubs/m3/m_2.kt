package m3

// R8 string outline helpers under their shrunk name: `g(n, prefix)` is prefix + n.
object m_2 {
    @JvmStatic fun g(n: Int, prefix: String): String = prefix + n
}
