package dimens

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** Text sizes of the streak card in sp. */
object ScaledUnits {
    fun sp(value: Int): TextUnit = value.sp
}
