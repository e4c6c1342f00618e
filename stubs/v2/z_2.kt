package v2

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Constraints
import x1.real

// Stand-in for LayoutModifierKt under its shrunk name: `k` is Modifier.layout(measure), `n` Modifier.onSizeChanged.
object z_2 {
    @JvmStatic fun k(m: Modifier?, measure: Function3<*, *, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST") val f = measure as MeasureScope.(Measurable, Constraints) -> MeasureResult
        return m.real.layout(f)
    }

    /** The coordinates' bounds in the window, clipped by their parents when [clipBounds] (boundsInWindow). */
    @JvmStatic fun f(coordinates: LayoutCoordinates, clipBounds: Boolean): androidx.compose.ui.geometry.Rect =
        if (clipBounds) coordinates.boundsInWindow()
        else androidx.compose.ui.geometry.Rect(coordinates.localToWindow(androidx.compose.ui.geometry.Offset.Zero),
            androidx.compose.ui.geometry.Size(coordinates.size.width.toFloat(), coordinates.size.height.toFloat()))

    /** Modifier.onSizeChanged: [onSize] gets the size boxed (u3.l_2, width high, height low). */
    @JvmStatic fun n(m: Modifier?, onSize: (u3.l_2) -> Unit): Modifier =
        m.real.onSizeChanged { onSize(u3.l_2((it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL))) }
}
