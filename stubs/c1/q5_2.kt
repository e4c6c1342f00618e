package c1

import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.ui.Modifier

// Stand-in for material3's progress indicators under their shrunk name: `c`, the indeterminate
// linear indicator, and `a`, the indeterminate circular one, as lowered code calls them.
object q5_2 {
    /** Bits 1 and 2 of [defaults] leave the colour and the stroke width at the library's defaults. */
    @JvmStatic fun a(modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call {
            androidx.compose.material3.CircularProgressIndicator(
                modifier ?: Modifier,
                if (defaults and 2 != 0) ProgressIndicatorDefaults.circularColor else androidx.compose.ui.graphics.Color(color.toULong()),
                if (defaults and 4 != 0) ProgressIndicatorDefaults.CircularStrokeWidth else androidx.compose.ui.unit.Dp(strokeWidth),
            )
        }

    /** `b`, the determinate linear indicator with its progress as a lambda. */
    @JvmStatic fun b(progress: () -> Float, modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, drawStopIndicator: Any?, c: h1.h0_2, changed: Int, defaults: Int) =
        c.call { LinearProgressIndicator(progress, modifier ?: Modifier, color = androidx.compose.ui.graphics.Color(color.toULong()), trackColor = androidx.compose.ui.graphics.Color(trackColor.toULong())) }

    @JvmStatic fun c(modifier: Modifier?, color: Long, trackColor: Long, strokeCap: Int, gapSize: Float, c: h1.h0_2, changed: Int) =
        c.call { LinearProgressIndicator(modifier ?: Modifier) }
}
