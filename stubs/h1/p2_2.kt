package h1

import androidx.compose.runtime.ProvidableCompositionLocal

// Stand-in for ProvidableCompositionLocal under its shrunk name: wraps the real local, which
// h0_2.j reads.
class p2_2(@JvmField val real: ProvidableCompositionLocal<*>) : Unwrap {
    override fun unwrap(): Any = real
}
