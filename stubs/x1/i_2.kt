package x1

import androidx.compose.ui.Alignment

// Stand-in for BiasAlignment (an Alignment) under its shrunk name: wraps the real one.
class i_2(@JvmField val real: Alignment) : Alignment by real, h1.Unwrap {
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is i_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
