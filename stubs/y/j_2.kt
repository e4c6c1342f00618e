package y

import androidx.compose.foundation.OverscrollEffect

// Stand-in for foundation's OverscrollEffect under its shrunk name, holding the real effect (null: none).
class j_2(@JvmField val real: OverscrollEffect?) : app.foundation.Overscroll {
    override fun effect(): OverscrollEffect? = real
    override fun equals(other: Any?) = other is j_2 && other.real == real
    override fun hashCode() = real?.hashCode() ?: 0
}
