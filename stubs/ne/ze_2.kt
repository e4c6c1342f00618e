package ne

// Stand-in for Kotlin's RangesKt under its shrunk name: `c` is Float.coerceIn(min, max).
object ze_2 {
    @JvmStatic fun c(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
}
