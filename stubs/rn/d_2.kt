package rn

// Kotlin's ClosedFloatRange (what `a..b` on floats makes) under its shrunk name: a slider's value range.
class d_2(private val from: Float, private val to: Float) : ClosedFloatingPointRange<Float> {
    override val start: Float get() = from
    override val endInclusive: Float get() = to
    override fun lessThanOrEquals(a: Float, b: Float): Boolean = a <= b
}
