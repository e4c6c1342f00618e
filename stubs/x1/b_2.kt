/*
 * Wrapped constants here never equal Compose's bare ones, unlike Alignment.Companion's own
 * members.
 */
package x1

import androidx.compose.ui.Alignment

// Stand-in for Alignment.Companion under its shrunk name (letters follow declaration order).
object b_2 {
    @JvmField val a = i_2(Alignment.TopStart)
    @JvmField val b = i_2(Alignment.TopCenter)
    @JvmField val c = i_2(Alignment.TopEnd)
    @JvmField val d = i_2(Alignment.CenterStart)
    @JvmField val e = i_2(Alignment.Center)
    @JvmField val f = i_2(Alignment.CenterEnd)
    @JvmField val G = i_2(Alignment.BottomStart)
    @JvmField val H = i_2(Alignment.BottomCenter)
    @JvmField val I = i_2(Alignment.BottomEnd)
    @JvmField val J = h_2(Alignment.Top)
    @JvmField val K = h_2(Alignment.CenterVertically)
    @JvmField val L = h_2(Alignment.Bottom)
    @JvmField val M = g(Alignment.Start)
    @JvmField val N = g(Alignment.CenterHorizontally)
    @JvmField val O = g(Alignment.End)
}
