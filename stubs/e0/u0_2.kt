package e0

import androidx.compose.ui.Modifier

// Stand-in for HorizontalAlignElement under its shrunk name (ColumnScope.align inlined): a child of
// a Column placed at [alignment], through the real ColumnScope.align.
class u0_2(alignment: x1.g) : x1.q_2(with(ColumnScopeInstance.a) { Modifier.align(alignment.real) })
