package c1

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier

// Stand-in for material3's progress indicators under their shrunk name: `c`, the indeterminate
// linear indicator, as lowered code calls it.
object q5_2 {
    @JvmStatic fun c(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int) =
        c.call { LinearProgressIndicator(modifier ?: Modifier) }
}
