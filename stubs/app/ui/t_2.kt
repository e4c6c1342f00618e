package app.ui

// Plain stand-in for foundation's DefaultFlingBehavior under the translator's shrunk name: `a` is its
// decay spec (a DecayAnimationSpec<Float>).
class t_2(@JvmField val a: Any?)
