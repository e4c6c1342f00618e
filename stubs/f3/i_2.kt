package f3

// Compose's ProgressBarRangeInfo (current value, range) under its shrunk name.
typealias i_2 = androidx.compose.ui.semantics.ProgressBarRangeInfo
