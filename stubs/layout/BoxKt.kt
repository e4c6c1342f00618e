package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment

// Another translation's names for a Column's measure policy (columnMeasurePolicy, the shrunk e0.x_2.a): rememberBox
// takes the vertical arrangement (ContentAlignment) and the horizontal alignment (ui.Alignment); MeasurePolicy is
// what the node's SetMeasurePolicy takes (the shrunk e0.z_2 implements it).
object BoxKt {
    @JvmStatic fun rememberBox(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: app.dispatch2.Composer, changed: Int): MeasurePolicy =
        e0.x_2.a(arrangement, alignment, composer as h1.h0_2, changed)
}

interface MeasurePolicy

object ContentAlignment {
    @JvmField val TopStart: Arrangement.Vertical = Arrangement.Top
}
