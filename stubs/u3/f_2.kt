package u3

// Stand-in for Compose's Dp under its shrunk name: `b` compares two values in dp, `c` is their equality.
object f_2 {
    @JvmStatic fun b(a: Float, other: Float): Int = a.compareTo(other)
    @JvmStatic fun c(a: Float, other: Float): Boolean = java.lang.Float.compare(a, other) == 0
}
