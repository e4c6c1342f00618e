package w

import androidx.compose.runtime.mutableStateOf

// Plain stand-ins for compose-animation's Animatable and TwoWayConverter under shrunk names: c_2 holds its value in
// a state (`c`) and moves to a target at once (it does not animate); y0.j0_2 holds Offset's converter and
// visibility threshold.
class k1_2

class c_2(start: d2.b_2, @JvmField val converter: k1_2, @JvmField val threshold: d2.b_2, mask: Int) {
    @JvmField val c = mutableStateOf(start)

    fun snapTo(target: d2.b_2) { c.value = target }
}
