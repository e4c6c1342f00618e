package a0

// R8 outline helpers under their shrunk name: `i(x, y)` starts a vector path at (x, y), `o` ends three groups.
object h_2 {
    @JvmStatic fun i(x: Float, y: Float): ba.m_2 = ba.m_2().apply { n(x, y) }
    /** Ends three groups in turn: `p(first)`, `p(second)`, `p(third)`. */
    @JvmStatic fun o(c: h1.h0_2, first: Boolean, second: Boolean, third: Boolean) { c.p(first); c.p(second); c.p(third) }
}
