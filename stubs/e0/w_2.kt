package e0

import androidx.compose.foundation.layout.BoxWithConstraintsScope

// Stand-in for BoxWithConstraintsScope under its shrunk name: `c` is its maxWidth in dp.
class w_2(@JvmField val real: BoxWithConstraintsScope) {
    fun c(): Float = real.maxWidth.value
}
