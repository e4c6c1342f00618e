package app.layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.dp
import x1.map

// Another translation's names for foundation's layout helpers as lowered Java code calls them (sizes in dp):
// the row's, column's and box's measure policies (RowHelper, ColumnHelper, BoxHelper over e0.x1_2, e0.x_2 and
// e0.p_2), Arrangement's spacedBy and Top (DEFAULT), the size and padding modifiers and a Row child's weight.
// Each hands on to the real one.
open class MeasurePolicy(real: androidx.compose.ui.layout.MeasurePolicy) : v2.r0_2(real)
class ColumnMeasurePolicy(real: androidx.compose.ui.layout.MeasurePolicy) : MeasurePolicy(real)

object Arrangement {
    @JvmStatic fun spacedBy(space: Float): app.ui.layout.SpacedArrangement = app.ui.layout.Arrangements.spacedBy(space)
    @JvmField val DEFAULT: androidx.compose.foundation.layout.Arrangement.Vertical = androidx.compose.foundation.layout.Arrangement.Top
}

object RowHelper {
    @JvmStatic fun rowMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Horizontal, alignment: androidx.compose.ui.Alignment.Vertical,
        composer: app.dispatch2.Composer, changed: Int): MeasurePolicy = MeasurePolicy(e0.x1_2.a(arrangement, alignment, composer as h1.h0_2, changed).real)
}

object ColumnHelper {
    /** [alignment] is the column's horizontal alignment, whichever type the caller declares it as. */
    @JvmStatic fun columnMeasurePolicy(arrangement: androidx.compose.foundation.layout.Arrangement.Vertical, alignment: Any,
        composer: app.dispatch2.Composer, changed: Int): ColumnMeasurePolicy =
        ColumnMeasurePolicy(e0.x_2.a(arrangement, alignment as androidx.compose.ui.Alignment.Horizontal, composer as h1.h0_2, changed).real)
}

object BoxHelper {
    @JvmStatic fun boxMeasurePolicy(alignment: androidx.compose.ui.Alignment, propagateMinConstraints: Boolean): app.measure.LayoutPolicy =
        app.measure.LayoutPolicy(e0.p_2.d(alignment, propagateMinConstraints).real)
}

object LayoutModifiers {
    @JvmStatic fun fillMaxWidth(modifier: androidx.compose.ui.Modifier?, fraction: Float): x1.q_2 = modifier.map { fillMaxWidth(fraction) }
    /** widthIn(min, max); a NaN min is unspecified. */
    @JvmStatic fun sizeIn(modifier: androidx.compose.ui.Modifier?, min: Float, max: Int): x1.q_2 = modifier.map { widthIn(min.dp, max.dp) }
    @JvmStatic fun dimensions(modifier: androidx.compose.ui.Modifier?, width: Float, height: Float): x1.q_2 =
        modifier.map { size(width.dp, height.dp) }
}

object Modifiers {
    /** padding(horizontal = [value], vertical = [value]); bit 0 of [defaults] leaves horizontal at 0, bit 1 vertical. */
    @JvmStatic fun padding(modifier: androidx.compose.ui.Modifier?, value: Float, defaults: Int): x1.q_2 =
        modifier.map { padding(horizontal = if (defaults and 1 != 0) 0.dp else value.dp, vertical = if (defaults and 2 != 0) 0.dp else value.dp) }
}

/** RowScopeInstance: a Row child's weight (filling). */
object RowScope {
    @JvmStatic fun weight(weight: Float): x1.q_2 = e0.z1_2.a(weight)
}
