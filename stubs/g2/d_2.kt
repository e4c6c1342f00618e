package g2

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.unit.dp

// Stand-in for Compose's DrawScope under its shrunk name, wrapping the real scope: `e0` is Dp.toPx,
// and `C` is drawRoundRect(color, topLeft, size, cornerRadius, style) with the geometry as packed
// longs (x or width in the high 32 bits).
class d_2(@JvmField val scope: DrawScope) {
    fun e0(dp: Float): Float = with(scope) { dp.dp.toPx() }

    companion object {
        @JvmStatic
        fun C(target: d_2, color: Long, topLeft: Long, size: Long, cornerRadius: Long, style: Any?, defaults: Int) {
            target.scope.drawRoundRect(
                Color(color.toULong()), Offset(hi(topLeft), lo(topLeft)), Size(hi(size), lo(size)),
                CornerRadius(hi(cornerRadius), lo(cornerRadius)), (style as DrawStyle?) ?: Fill,
            )
        }

        private fun hi(packed: Long) = Float.fromBits((packed ushr 32).toInt())
        private fun lo(packed: Long) = Float.fromBits(packed.toInt())
    }
}
