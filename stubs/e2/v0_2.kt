package e2

import androidx.compose.ui.graphics.Shape

// Stand-in for Shape under its shrunk name: wraps a real shape and is one itself.
open class v0_2(@JvmField val real: Shape) : Shape by real, h1.Unwrap {
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is v0_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
