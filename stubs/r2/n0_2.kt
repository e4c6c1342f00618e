package r2

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * Stand-in for Compose's suspending pointer-input node (the PointerInputScope a handler runs in) under its shrunk
 * name: it hands every member on to the real scope; `Y` is the node's size when the handler started, packed
 * (width high, height low).
 */
class n0_2(real: PointerInputScope) : y_2, PointerInputScope by real {
    @JvmField val Y: Long = (real.size.width.toLong() shl 32) or (real.size.height.toLong() and 0xffffffffL)
}
