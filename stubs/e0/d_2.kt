package e0

import androidx.compose.foundation.layout.Arrangement

// Stand-in for a vertical arrangement object (Arrangement.Top) under its shrunk name: hands on to [real].
class d_2(@JvmField val real: Arrangement.Vertical) : h_2, Arrangement.Vertical by real, h1.Unwrap {
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is d_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
