/*
 * Places two placeables relative to layout direction. The end placeable's last coordinate is read
 * from the shared `IntRef` when placement runs, so later updates take effect.
 */
package app.ui2

import kotlin.jvm.internal.Ref
import measure.Placeable
import measure.PlacementScope

class GridSpacingBlock(
    @JvmField val startSpec: Placeable,
    @JvmField val startOffset: Int,
    @JvmField val startLength: Int,
    @JvmField val endSpec: Placeable,
    @JvmField val endOffset: Int,
    @JvmField val endLength: Ref.IntRef
) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        PlacementScope.placeRelative(scope, this.startSpec, this.startOffset, this.startLength)
        PlacementScope.placeRelative(scope, this.endSpec, this.endOffset, this.endLength.element)
    }
}
