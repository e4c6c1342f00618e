package app.lazylist

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import app.dispatch2.MutableIntState
import kotlin.math.roundToInt

// Another translation's name for foundation's LazyItemScopeImpl: the scope of a lazy list's items, which knows the
// list's size (maxWidth, maxHeight: set by each measure) for fillParentMaxSize and its kin. Items do not animate.
class ItemScope : LazyItemScope {
    @JvmField var maxWidth: MutableIntState = MutableIntState(Int.MAX_VALUE)
    @JvmField var maxHeight: MutableIntState = MutableIntState(Int.MAX_VALUE)

    fun setMaxSize(width: Int, height: Int) {
        maxWidth.setValue(width)
        maxHeight.setValue(height)
    }

    /**
     * Unlike foundation, which keeps the incoming constraints on a side whose parent size is still
     * Constraints.Infinity, this stub scales Int.MAX_VALUE by the fraction too.
     */
    private fun Modifier.parentSize(widthFraction: Float?, heightFraction: Float?): Modifier = layout { measurable, constraints ->
        val width = widthFraction?.let { (maxWidth.intValue * it).roundToInt() }
        val height = heightFraction?.let { (maxHeight.intValue * it).roundToInt() }
        val placeable = measurable.measure(
            Constraints(
                width ?: constraints.minWidth, width ?: constraints.maxWidth,
                height ?: constraints.minHeight, height ?: constraints.maxHeight,
            ),
        )
        layout(placeable.width, placeable.height) { placeable.place(0, 0) }
    }

    override fun Modifier.fillParentMaxSize(fraction: Float): Modifier = parentSize(fraction, fraction)
    override fun Modifier.fillParentMaxWidth(fraction: Float): Modifier = parentSize(fraction, null)
    override fun Modifier.fillParentMaxHeight(fraction: Float): Modifier = parentSize(null, fraction)
    /**
     * The three specs are ignored, while foundation adds an item animation node when any spec is
     * non-null.
     */
    override fun Modifier.animateItem(
        fadeInSpec: FiniteAnimationSpec<Float>?, placementSpec: FiniteAnimationSpec<IntOffset>?, fadeOutSpec: FiniteAnimationSpec<Float>?,
    ): Modifier = this
}
