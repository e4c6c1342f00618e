@file:JvmName("PaywallScreensKt")
@file:JvmMultifileClass

package app.ui4

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp
import x1.map

// The settings' parts as the lowered widget screens call them (an explicit composer).

/** A row that reaches [padding] dp past its parent on both sides, so that it scrolls to the edges. */
fun rowPadding(modifier: Modifier, padding: Float): x1.q_2 = modifier.map {
    layout { measurable, constraints ->
        val extra = (padding * 2).dp.roundToPx()
        val wide = if (constraints.hasBoundedWidth) constraints.copy(maxWidth = constraints.maxWidth + extra) else constraints
        val placeable = measurable.measure(wide)
        layout((placeable.width - extra).coerceAtLeast(0), placeable.height) { placeable.place(-extra / 2, 0) }
    }
}

/** cardBorder(alphaScale), or its default scale where bit 0 of [defaults] is set. */
fun cardBorder(alphaScale: Float, c: h1.h0_2, defaults: Int): y.BorderValues {
    var out: y.BorderValues? = null
    c.call { val border = if (defaults and 1 != 0) cardBorder() else cardBorder(alphaScale); out = y.BorderValues(border.width.value, border.brush) }
    return out!!
}

/** SegmentedSelector with the change handed on as a plain function. */
fun <T> optionSelector(options: ArrayList<Pair<T, String>>, selected: T, onSelect: (Any?) -> Any?, modifier: Modifier, c: h1.h0_2, changed: Int, defaults: Int) =
    c.call { SegmentedSelector(options, selected, { onSelect(it) }, modifier) }

/** A group of setting rows on one card. */
fun settingsGroup(content: r1.d_2, c: h1.h0_2, changed: Int) = c.call {
    val shape = RoundedCornerShape(20.dp)
    val border = cardBorder()
    Column(
        Modifier.fillMaxWidth().clip(shape).background(MaterialTheme.colorScheme.surfaceContainerLow)
            .border(border.width, border.brush, shape).padding(horizontal = 16.dp, vertical = 4.dp),
    ) { content.c0() }
}
