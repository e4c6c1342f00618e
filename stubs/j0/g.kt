package j0

// Plain stand-in for foundation's MeasuredPage (a visible page's info) under its shrunk name: `j` is
// its offset from the viewport's start in pixels.
class g(@JvmField val j: Int)
