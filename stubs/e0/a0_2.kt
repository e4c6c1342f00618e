package e0

// Stand-in for ColumnScope under its shrunk name (the receiver of a Column's content).
typealias a0_2 = androidx.compose.foundation.layout.ColumnScope

/** ColumnScope.align(alignment), as lowered code calls it on the scope. */
fun a0_2.a(m: androidx.compose.ui.Modifier?, alignment: androidx.compose.ui.Alignment.Horizontal): androidx.compose.ui.Modifier =
    x1.q_2.real(m).align(alignment)
