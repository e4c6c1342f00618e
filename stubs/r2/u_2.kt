package r2

import androidx.compose.ui.input.pointer.PointerInputChange

// Stand-in for Compose's PointerInputChange under its shrunk name, holding the real one: `c` is its position,
// packed as an Offset is (x's float bits high, y's low).
class u_2(@JvmField val real: PointerInputChange) {
    val c: Long
        get() = (real.position.x.toRawBits().toLong() shl 32) or (real.position.y.toRawBits().toLong() and 0xffffffffL)
}
