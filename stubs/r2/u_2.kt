package r2

import androidx.compose.ui.input.pointer.PointerInputChange

// Stand-in for Compose's PointerInputChange under its shrunk name, holding the real one: `c` is its position,
// packed as an Offset is (its packedValue).
class u_2(@JvmField val real: PointerInputChange) {
    val c: Long
        get() = real.position.packedValue
}
