package u3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

// Stand-in for Compose's Density under its shrunk name: `e0` is Dp.toPx; wraps the real Density.
class c_2(@JvmField val real: Density) {
    fun e0(dp: Float): Float = with(real) { dp.dp.toPx() }
}
