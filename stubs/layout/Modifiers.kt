// Compose's layout modifiers as the translated code names them (static calls on a Modifier).
package layout

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowOverflow
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x1.map

object Modifiers {
    @JvmStatic fun size(modifier: Modifier, size: Int): x1.q_2 = modifier.map { size(size.dp) }
    /** Spacer(modifier): the gap that [modifier] sizes. */
    @JvmStatic fun apply(c: app.dispatch2.Composer, modifier: Modifier) = (c as h1.h0_2).call { androidx.compose.foundation.layout.Spacer(x1.q_2.real(modifier)) }
    /** padding(horizontal = [padding] dp). */
    @JvmStatic fun sidePadding(modifier: Modifier, padding: Int): x1.q_2 = modifier.map { padding(horizontal = padding.dp) }
    /** windowInsetsPadding: pads by [insets] (systemBarsInsets, imeInsets). */
    @JvmStatic fun insetsPadding(modifier: Modifier, insets: InsetsPadding): x1.q_2 = modifier.map { insets.applyTo(this) }
    @JvmField val systemBarsInsets = InsetsPadding { it.systemBarsPadding() }
    @JvmField val imeInsets = InsetsPadding { it.imePadding() }

    /** FlowRow(modifier, horizontalArrangement, verticalArrangement, overflow) { content } in its lowered form. */
    @Suppress("DEPRECATION")
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic fun arrangedLayout(modifier: Modifier, horizontal: HorizontalArrangement, vertical: VerticalArrangement, overflow: OverflowPolicy, content: r1.d_2, c: app.dispatch2.Composer, changed: Int) =
        (c as h1.h0_2).call { FlowRow(x1.q_2.real(modifier), horizontal, vertical, overflow = overflow as FlowRowOverflow, content = content.c1()) }
}
