package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot

/** The main content recorded into [layer], so a bar above it can draw a blurred copy of what lies behind. */
class BackdropSource(val layer: GraphicsLayer) {
    /** Where the recorded content sits in the root. */
    internal val origin = mutableStateOf(Offset.Zero)

    /** Draws the recorded content as seen from [position] (a point in the root). */
    fun draw(scope: DrawScope, position: Offset) {
        val shift = origin.value - position
        scope.translate(shift.x, shift.y) { drawLayer(layer) }
    }
}

/** Records this content into [source] while [enabled] says so, and draws it as usual. */
fun Modifier.captureBackdrop(source: BackdropSource?, enabled: () -> Boolean): Modifier =
    if (source == null) this else this
        .onGloballyPositioned { source.origin.value = it.positionInRoot() }
        .drawWithContent {
            if (enabled()) {
                source.layer.record { this@drawWithContent.drawContent() }
                drawLayer(source.layer)
            } else {
                drawContent()
            }
        }

/** Whether a blurred backdrop can be drawn on this device. */
@Composable
internal fun isBackdropSupported(): Boolean = isBlurSupported()
