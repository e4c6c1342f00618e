@file:JvmName("a0_2")

package e0

// Stand-in for ColumnScope under its shrunk name (the receiver of a Column's content); for Java, the
// class of that name holds the lowered code's statics.
typealias a0_2 = androidx.compose.foundation.layout.ColumnScope

/** ColumnScope.align(alignment), as lowered code calls it on the scope. */
fun a0_2.a(m: androidx.compose.ui.Modifier?, alignment: androidx.compose.ui.Alignment.Horizontal): androidx.compose.ui.Modifier =
    x1.q_2.real(m).align(alignment)

/** A weight of 1 (Modifier.weight(1f) in a Column), as R8 outlined it for lowered Java code. */
fun b(): x1.q_2 = x1.q_2.of(with(ColumnScopeInstance.a) { androidx.compose.ui.Modifier.weight(1f) })
