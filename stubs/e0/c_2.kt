package e0

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x1.map
import x1.real

// Stand-in for foundation.layout statics that R8 merged (padding, Spacer) under one shrunk name.
object c_2 {
    /** FlowRow(modifier, horizontalArrangement, ...) as lowered Java code calls it; its row content is lowered. */
    @JvmStatic fun c(
        m: Modifier?, horizontal: androidx.compose.foundation.layout.Arrangement.Horizontal, vertical: Any?, alignment: Any?,
        maxItemsInEachRow: Int, maxLines: Int, content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int,
    ) = c.call {
        @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
        androidx.compose.foundation.layout.FlowRow(m.real, horizontal) { content.invoke(this, h1.h0_2(currentComposer), 0) }
    }

    /** padding(all) */
    @JvmStatic fun z(m: Modifier?, all: Float) = m.map { padding(all.dp) }
    /** z with a whole number of dp, as lowered Kotlin passes it. */
    @JvmStatic fun z(m: Modifier?, all: Int) = z(m, all.toFloat())
    /** padding(horizontal, vertical) */
    @JvmStatic fun A(m: Modifier?, horizontal: Float, vertical: Float) = m.map { padding(horizontal.dp, vertical.dp) }
    /** padding(horizontal, vertical) with the defaults mask (0 dp where a bit is set) */
    @JvmStatic fun B(m: Modifier?, horizontal: Float, vertical: Float, mask: Int) =
        A(m, if (mask and 1 != 0) 0f else horizontal, if (mask and 2 != 0) 0f else vertical)
    /** The same with the vertical padding given as a whole number (as the Kotlin-translated GalleryBoxContent passes it). */
    @JvmStatic fun B(m: Modifier?, horizontal: Float, vertical: Int, mask: Int) = B(m, horizontal, vertical.toFloat(), mask)
    /** padding(start, top, end, bottom) with the defaults mask */
    @JvmStatic fun D(m: Modifier?, start: Float, top: Float, end: Float, bottom: Float, mask: Int) = m.map {
        padding(
            if (mask and 1 != 0) 0.dp else start.dp, if (mask and 2 != 0) 0.dp else top.dp,
            if (mask and 4 != 0) 0.dp else end.dp, if (mask and 8 != 0) 0.dp else bottom.dp,
        )
    }
    /** Spacer(modifier) */
    @JvmStatic fun h(c: h1.h0_2, modifier: Modifier?) = c.call { Spacer(modifier.real) }
    /** Spacer(modifier), for lowered Kotlin code that holds the real Composer. */
    @JvmStatic fun h(c: androidx.compose.runtime.Composer, modifier: Modifier?) = h(h1.h0_2(c), modifier)
    /** PaddingValues(horizontal) with the vertical defaulted (mask 2). */
    @JvmStatic fun e(mask: Int, horizontal: Float): PaddingValues = PaddingValues(horizontal = horizontal.dp)
    /** aspectRatio(ratio) */
    @JvmStatic fun j(m: Modifier?, ratio: Float) = m.map { aspectRatio(ratio) }
    /** The safe drawing insets, as `J` pads by them. */
    @JvmField val i: Insets = Insets()
    /** The insets that a screen's scrolling content pads by (J pads by the safe drawing area). */
    @JvmField val f: Insets = Insets()
    /** The insets that a full-screen sheet pads by (J pads by the safe drawing area). */
    @JvmField val d: Insets = Insets()
    /** padding(paddingValues) */
    @JvmStatic fun y(m: Modifier?, padding: PaddingValues) = m.map { padding(padding) }
    class Insets internal constructor()
    /** windowInsetsPadding(safeDrawing) */
    @JvmStatic fun J(m: Modifier?, insets: Insets) = m.map { safeDrawingPadding() }
    /** BoxWithConstraints(modifier, contentAlignment) { content } with lowered content (scope, composer, changed). */
    @JvmStatic fun a(modifier: Modifier?, alignment: Alignment?, content: r1.d_2, c: h1.h0_2, changed: Int, defaults: Int) = c.call {
        BoxWithConstraints(modifier.real, alignment ?: Alignment.TopStart) { content.invoke(this as BoxWithConstraintsScope, h1.h0_2(currentComposer), 0) }
    }
}
