package u3

// Stand-in for Compose's Dp under its shrunk name: `b` compares two values in dp.
object f_2 {
    @JvmStatic fun b(a: Float, other: Float): Int = a.compareTo(other)
}
