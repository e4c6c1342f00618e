package m3

import androidx.compose.ui.text.font.FontWeight

// Stand-in for Compose's FontWeight companion under its shrunk name: `I`, the weight of the Pro
// preview's badge, is taken as SemiBold (the shrunk order can't be read back).
object u_2 {
    @JvmField val I: FontWeight = FontWeight.SemiBold
    /** The weight a span without one is drawn in, Normal. */
    @JvmField val f: FontWeight = FontWeight.Normal
    /** The weight of the credit store's section titles, taken as Medium. */
    @JvmField val H: FontWeight = FontWeight.Medium
    /** The weight of the widget settings' section titles, taken as Bold (W700, the seventh weight). */
    @JvmField val G: FontWeight = FontWeight.Bold
}
