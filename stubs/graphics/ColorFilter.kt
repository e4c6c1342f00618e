package graphics

// Another translation's name for Compose's Color.copy(alpha) on a packed colour.
object ColorFilter {
    @JvmStatic fun applyAlpha(alpha: Float, color: Long): Long = e2.ColorFilter.withComponent(alpha, color)
}
