package c1

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.Modifier

// Stand-in for material3's progress indicators under their shrunk name: `c`, the indeterminate
// linear indicator, and `a`, the indeterminate circular one, as lowered code calls them.
object q5_2 {
    @JvmStatic fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call { androidx.compose.material3.CircularProgressIndicator(modifier ?: Modifier, strokeWidth = androidx.compose.ui.unit.Dp(strokeWidth)) }

    /** `b`, the determinate linear indicator with its progress as a lambda. */
    @JvmStatic fun b(progress: () -> Float, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, drawStopIndicator: Any?, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call { LinearProgressIndicator(progress, modifier ?: Modifier, color = androidx.compose.ui.graphics.Color(color.toULong()), trackColor = androidx.compose.ui.graphics.Color(trackColor.toULong())) }

    @JvmStatic fun c(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int) =
        c.call { LinearProgressIndicator(modifier ?: Modifier) }
}
