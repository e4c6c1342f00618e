package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

// Another translation's names for a Column's and a Row's measure policies (columnMeasurePolicy and rowMeasurePolicy,
// the shrunk e0.x_2.a and e0.x1_2.a, whose policies e0.z_2 and e0.y1_2 implement ColumnPolicy and RowPolicy) and
// Arrangement.spacedBy.
interface ColumnPolicy

interface RowPolicy

object Columns {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Vertical, alignment: ui.HorizontalAlignment, composer: app.dispatch2.Composer, changed: Int): ColumnPolicy =
        e0.x_2.a(arrangement, alignment.real, composer as h1.h0_2, changed)
}

object Rows {
    @JvmStatic fun measurePolicy(arrangement: Arrangement.Horizontal, alignment: ui.VerticalAlignment, composer: app.dispatch2.Composer, changed: Int): RowPolicy =
        e0.x1_2.a(arrangement, alignment.real, composer as h1.h0_2, changed)
}

object Arrangements {
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
