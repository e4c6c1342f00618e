package app.ui.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import x1.map

// Another translation's names for foundation's layout helpers as lowered Kotlin calls them (sizes in dp):
// Arrangements (Arrangement's spacedBy and Center: each both a horizontal and a vertical arrangement under the
// shrunk names too), LayoutModifiers.columnPolicy and RowLayouts.rowPolicy (the column's and row's measure
// policies, e0.x_2 and e0.x1_2), WeightModifiers.weight (a Row child's weight, e0.z1_2) and Modifiers (padding,
// PaddingValues, FlowRow and Spacer), each handing on to the real one.
class SpacedArrangement(@JvmField val real: Arrangement.HorizontalOrVertical) :
    Arrangement.HorizontalOrVertical by real, e0.f_2, e0.h_2, h1.Unwrap {
    override val spacing get() = real.spacing
    override fun unwrap(): Any = real
    override fun equals(other: Any?) = other is SpacedArrangement && other.real == real
    override fun hashCode() = real.hashCode()
}

object Arrangements {
    @JvmStatic fun spacedBy(space: Float): SpacedArrangement = SpacedArrangement(Arrangement.spacedBy(space.dp))
    @JvmField val center: SpacedArrangement = SpacedArrangement(Arrangement.Center)
}

object LayoutModifiers {
    @JvmStatic fun columnPolicy(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: app.dispatch2.Composer, changed: Int) =
        e0.x_2.a(arrangement, alignment, composer as h1.h0_2, changed)
}

object RowLayouts {
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: app.dispatch2.Composer, changed: Int) =
        e0.x1_2.a(arrangement, alignment, composer as h1.h0_2, changed)
}

object WeightModifiers {
    @JvmStatic fun weight(weight: Float): x1.q_2 = e0.z1_2.a(weight)
}

object Modifiers {
    /** padding(horizontal, vertical); a set bit of [defaults] leaves that side at 0. */
    @JvmStatic fun padding(modifier: Modifier?, horizontal: Float, vertical: Float, defaults: Int): x1.q_2 =
        modifier.map { padding(horizontal = if (defaults and 1 != 0) 0.dp else horizontal.dp, vertical = if (defaults and 2 != 0) 0.dp else vertical.dp) }

    /** PaddingValues(horizontal, vertical). */
    @JvmStatic fun paddingValues(horizontal: Float, vertical: Float): e0.t1_2 = e0.t1_2(horizontal, vertical, horizontal, vertical)

    /** FlowRow(modifier, horizontalArrangement, verticalArrangement) { content } with lowered row content. */
    @OptIn(ExperimentalLayoutApi::class)
    @JvmStatic fun flowRow(
        modifier: Modifier?, horizontal: Arrangement.Horizontal, vertical: Arrangement.Vertical, overflow: Any?, maxItemsInEachRow: Int,
        maxLines: Int, content: r1.d_2, composer: app.dispatch2.Composer, changed: Int, defaults: Int,
    ) = (composer as h1.h0_2).call {
        FlowRow(x1.q_2.real(modifier), horizontal, vertical, content = content.c1())
    }

    /** Spacer(modifier). */
    @JvmStatic fun spacer(composer: app.dispatch2.Composer, modifier: Modifier) = (composer as h1.h0_2).call { Spacer(x1.q_2.real(modifier)) }
}
