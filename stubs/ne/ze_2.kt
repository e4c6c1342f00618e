package ne

// Stand-in for Kotlin's RangesKt under its shrunk name: `c` is Float.coerceIn(min, max), `d` Int.coerceIn(min, max).
object ze_2 {
    @JvmStatic fun c(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)
    @JvmStatic fun d(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
