package e0

// Stand-in for ColumnScope under its shrunk name (the receiver of a Column's content).
typealias a0_2 = androidx.compose.foundation.layout.ColumnScope
