package c1

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier

// Stand-in for material3's progress indicators under their shrunk name: `c`, the indeterminate
// linear indicator, and `a`, the indeterminate circular one, as lowered code calls them.
object q5_2 {
    @JvmStatic fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call { androidx.compose.material3.CircularProgressIndicator(modifier ?: Modifier, strokeWidth = androidx.compose.ui.unit.Dp(strokeWidth)) }

    @JvmStatic fun c(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int) =
        c.call { LinearProgressIndicator(modifier ?: Modifier) }
}
