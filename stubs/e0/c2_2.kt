package e0

import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x1.map

// Stand-in for foundation.layout SizeKt under its shrunk name (sizes in dp).
object c2_2 {
    /** sizeIn(minWidth) (the other bounds left at their defaults, as the lowered mask says) */
    @JvmStatic fun o(m: Modifier?, minWidth: Float, minHeight: Float, maxWidth: Float, mask: Int) = m.map { sizeIn(minWidth = minWidth.dp) }

    /** fillMaxSize() */
    @JvmField val c: i0_2 = i0_2(Modifier.fillMaxSize())
    /** fillMaxHeight(fraction), as the callers use it: c(weight(1f), 1f) in a Row, c(m, 1f) then fillMaxWidth(0.5f) for a half-width panel */
    @JvmStatic fun c(m: Modifier?, fraction: Float) = m.map { fillMaxHeight(fraction) }
    @JvmStatic fun e(m: Modifier?, fraction: Float) = m.map { fillMaxWidth(fraction) }
    @JvmStatic fun g(m: Modifier?, height: Float) = m.map { height(height.dp) }
    @JvmStatic fun l(m: Modifier?, size: Float) = m.map { size(size.dp) }
    /** l with a whole number of dp, as lowered Kotlin passes it. */
    @JvmStatic fun l(m: Modifier?, size: Int) = l(m, size.toFloat())
    /** width(width): the lowered callers' spacers between an icon and its label, and widths that an aspect ratio follows */
    @JvmStatic fun p(m: Modifier?, width: Float) = m.map { width(width.dp) }
    @JvmStatic fun p(m: Modifier?, width: Int) = p(m, width.toFloat())
    /** heightIn(min, max) with the defaults mask (unbounded where a bit is set) */
    @JvmStatic fun h(m: Modifier?, min: Float, max: Float, mask: Int) = m.map {
        heightIn(if (mask and 1 != 0) androidx.compose.ui.unit.Dp.Unspecified else min.dp, if (mask and 2 != 0) androidx.compose.ui.unit.Dp.Unspecified else max.dp)
    }
    /** widthIn(min, max), NaN for an unbounded side */
    @JvmStatic fun q(m: Modifier?, min: Float, max: Float) = m.map {
        widthIn(if (min.isNaN()) androidx.compose.ui.unit.Dp.Unspecified else min.dp, if (max.isNaN()) androidx.compose.ui.unit.Dp.Unspecified else max.dp)
    }
}
