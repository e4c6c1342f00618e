package layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding as paddingAll
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x1.map

// Compose's size modifiers as the translated code names them (static calls on a Modifier): fillMaxWidth
// with its fraction, widthIn with a min (NaN: unspecified) and a max in dp.
object LayoutModifiers {
    @JvmStatic fun fillMaxWidth(modifier: Modifier, fraction: Float): x1.q_2 = modifier.map { fillMaxWidth(fraction) }
    @JvmStatic fun fraction(modifier: Modifier, fraction: Float): x1.q_2 = fillMaxWidth(modifier, fraction)
    /** padding(all) in dp (R8's default mask unused: the one value pads every side). */
    @JvmStatic fun padding(modifier: Modifier, all: Float, defaults: Int): x1.q_2 = modifier.map { paddingAll(all.dp) }
    @JvmStatic fun fraction(modifier: ui.AppTheme, fraction: Float): x1.q_2 = fillMaxWidth(modifier.EMPTY, fraction)
    @JvmStatic fun widthIn(modifier: Modifier, min: Float, max: Int): x1.q_2 = modifier.map { widthIn(min.dp, max.dp) }
    @JvmStatic fun size(modifier: Modifier, size: Int): x1.q_2 = Modifiers.size(modifier, size)
}
