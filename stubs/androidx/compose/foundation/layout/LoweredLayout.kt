@file:JvmName("LoweredLayoutKt")

package androidx.compose.foundation.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy

// Bridge (no library counterpart): the lowered forms of columnMeasurePolicy, rowMeasurePolicy and
// LayoutWeightElement that lowered Kotlin code calls with an explicit composer.
fun columnMeasurePolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
    LoweredLayoutBridge.column(arrangement, alignment, composer, changed)

fun rowMeasurePolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
    LoweredLayoutBridge.row(arrangement, alignment, composer, changed)

fun LayoutWeightElement(weight: Float, fill: Boolean): Modifier = LoweredLayoutBridge.weight(weight, fill)
