package v2

import androidx.compose.ui.layout.MeasurePolicy

// Stand-in for MeasurePolicy under its shrunk name: wraps a real policy and is one itself.
open class r0_2(@JvmField val real: MeasurePolicy) : MeasurePolicy by real, h1.Unwrap {
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is r0_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
