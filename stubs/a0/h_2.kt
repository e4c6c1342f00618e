package a0

// R8 outline helpers under their shrunk name: `i(x, y)` starts a vector path at (x, y).
object h_2 {
    @JvmStatic fun i(x: Float, y: Float): ba.m_2 = ba.m_2().apply { n(x, y) }
}
