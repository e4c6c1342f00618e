package f3

// Compose's SemanticsPropertyReceiver under its shrunk name (f3.q_2.a hands the real receiver on).
typealias a0_2 = androidx.compose.ui.semantics.SemanticsPropertyReceiver
