package pi

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

// Stand-in for TextUnitKt under its shrunk name: `b` is Int.sp.
object a_2 {
    @JvmStatic fun b(value: Int): TextUnit = value.sp
}
