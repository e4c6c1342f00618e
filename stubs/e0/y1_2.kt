package e0

import androidx.compose.ui.layout.MeasurePolicy

// Stand-in for RowMeasurePolicy under its shrunk name.
class y1_2(real: MeasurePolicy) : v2.r0_2(real), layout.RowPolicy
