package x1

import androidx.compose.ui.Alignment

// Stand-in for BiasAlignment.Horizontal (an Alignment.Horizontal) under its shrunk name.
class g(@JvmField val real: Alignment.Horizontal) : c_2, Alignment.Horizontal by real, h1.Unwrap {
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is g && other.real == real
    override fun hashCode() = real.hashCode()
}
