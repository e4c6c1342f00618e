package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Stand-in for Arrangement under its shrunk name (letters follow declaration order).
object i_2 {
    @JvmField val a: Arrangement.Horizontal = Arrangement.Start
    @JvmField val b: Arrangement.Horizontal = Arrangement.End
    @JvmField val c: d_2 = d_2(Arrangement.Top)
    @JvmField val d: Arrangement.Vertical = Arrangement.Bottom
    @JvmField val e: Arrangement.HorizontalOrVertical = Arrangement.Center
    @JvmField val f: Arrangement.HorizontalOrVertical = Arrangement.SpaceEvenly
    @JvmField val g: Arrangement.HorizontalOrVertical = Arrangement.SpaceBetween
    @JvmField val h: Arrangement.HorizontalOrVertical = Arrangement.SpaceAround
    /** spacedBy(dp) */
    @JvmStatic fun g(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
    /** g with a whole number of dp, as lowered Kotlin passes it. */
    @JvmStatic fun g(space: Int): Arrangement.HorizontalOrVertical = g(space.toFloat())
}
