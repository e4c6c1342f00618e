package w

// Plain stand-in for animation-core's AnimationVector1D under its shrunk name: `a` is its value.
class l_2(@JvmField val a: Float)
