package app.ui

// Stand-in for foundation's Orientation under its shrunk name.
enum class k2_2 { Vertical, Horizontal }
