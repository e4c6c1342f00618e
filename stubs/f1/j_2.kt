package f1

import androidx.compose.ui.graphics.drawscope.DrawScope

// R8's shrunk name for the battery stickers card's preview draw block (BatteryStickersContent builds it
// with the text colour, the gradient, the stickers' swings and their images); it hands on to
// app.ui4.drawBatteryStickers.
class j_2(
    @JvmField val color: Long, @JvmField val gradient: List<*>, @JvmField val swings: java.util.ArrayList<*>,
    @JvmField val images: h1.o2_2<*>,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) = app.ui4.drawBatteryStickers(scope, color, gradient, swings, images.value as Map<*, *>)
}
