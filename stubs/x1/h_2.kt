package x1

import androidx.compose.ui.Alignment

// Stand-in for BiasAlignment.Vertical (an Alignment.Vertical) under its shrunk name.
class h_2(@JvmField val real: Alignment.Vertical) : app.modifier.VerticalAlignment, Alignment.Vertical by real, h1.Unwrap {
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is h_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
