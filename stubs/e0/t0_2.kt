package e0

// Stand-in for FlowRowScope under its shrunk name (the receiver of a FlowRow's content).
typealias t0_2 = androidx.compose.foundation.layout.FlowRowScope
