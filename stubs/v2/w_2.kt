package v2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

// Compose's LayoutCoordinates under its shrunk name (the real type; `U` is localToRoot on a packed Offset).
typealias w_2 = LayoutCoordinates

/** localToRoot of the packed offset [position] (x's float bits high, y's low), packed the same way. */
fun LayoutCoordinates.U(position: Long): Long {
    val root = localToRoot(Offset(Float.fromBits((position shr 32).toInt()), Float.fromBits(position.toInt())))
    return (root.x.toRawBits().toLong() shl 32) or (root.y.toRawBits().toLong() and 0xffffffffL)
}
