package w

import androidx.compose.animation.core.DecayAnimationSpec

// Stand-in for a DecayAnimationSpec<Float> under its shrunk name, holding the real spec.
class t_2(@JvmField val real: DecayAnimationSpec<Float>) {
    override fun equals(other: Any?) = other is t_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
