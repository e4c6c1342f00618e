package e0

import androidx.compose.ui.layout.MeasurePolicy

// Stand-in for ColumnMeasurePolicy under its shrunk name.
class z_2(real: MeasurePolicy) : v2.r0_2(real), layout.MeasurePolicy, layout.ColumnPolicy
