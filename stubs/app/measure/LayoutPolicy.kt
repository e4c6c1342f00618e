package app.measure

// Another translation's name for a measure policy (the box's): wraps the real one and is one itself.
class LayoutPolicy(real: androidx.compose.ui.layout.MeasurePolicy) : v2.r0_2(real)
