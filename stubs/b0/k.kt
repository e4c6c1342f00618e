package b0

// Stand-in for foundation's snap fling defaults under its shrunk name: `a`, the velocity in dp per second
// below which a fling settles by position.
object k { @JvmField val a = 400f }
