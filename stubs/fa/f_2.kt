package fa

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

// Stand-in for Compose's Brush companion under a shrunk name: `o` is verticalGradient over colour stops (a fraction
// and a boxed e2.z_2 colour each), from [startY] to the end.
object f_2 {
    @JvmStatic fun o(stops: Array<Pair<Float, e2.z_2>>, startY: Float, mask: Int): Brush =
        Brush.verticalGradient(*stops.map { it.first to Color(it.second.a.toULong()) }.toTypedArray(), startY = startY)
}
