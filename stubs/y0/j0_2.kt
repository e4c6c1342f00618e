package y0

// Stand-in for foundation's Offset animation constants under a shrunk name: the converter (b) and the visibility
// threshold (c, an Offset packed as its float bits: half a pixel on each axis), and the spring (a) with that threshold.
object j0_2 {
    @JvmField val a = w.m_2(androidx.compose.animation.core.SpringSpec(visibilityThreshold = androidx.compose.ui.geometry.Offset(0.5f, 0.5f)))
    @JvmField val b = w.k1_2()
    @JvmField val c: Long = (java.lang.Float.floatToRawIntBits(0.5f).toLong() shl 32) or java.lang.Float.floatToRawIntBits(0.5f).toLong()
}
