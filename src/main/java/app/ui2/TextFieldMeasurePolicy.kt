/*
 * Measures a text-field row with optional leading and trailing icons around a required label.
 * Children are picked by layout id, and the label's width budget shrinks by the widths of both
 * icons. Intrinsic widths add up every child side by side, and intrinsic heights take the tallest
 * child.
 */
package app.ui2

import app.internal.ErrorHelpers
import app.layout.IntrinsicsScope
import app.layout.LayoutHelper
import app.layout.LayoutMeasurable
import app.layout.LayoutMeasurePolicy
import app.layout.LayoutOutcome
import app.layout.MeasuringScope
import app.unit.ConstraintOffsets
import app.unit.ConstraintValues

class TextFieldMeasurePolicy : LayoutMeasurePolicy {
    /**
     * Intrinsic sums and maxima cover every child in the list, while measure only uses the three
     * children with known ids. On an empty list the sums are 0, and the maxima fall back to 0.
     */
    override fun minIntrinsicWidth(intrinsicMeasureScope: IntrinsicsScope, list: List<LayoutMeasurable>, height: Int): Int =
        list.sumOf { it.minIntrinsicWidth(height) }

    override fun minIntrinsicHeight(intrinsicMeasureScope: IntrinsicsScope, list: List<LayoutMeasurable>, width: Int): Int =
        list.maxOfOrNull { it.minIntrinsicHeight(width) } ?: 0

    override fun maxIntrinsicHeight(intrinsicMeasureScope: IntrinsicsScope, list: List<LayoutMeasurable>, width: Int): Int =
        list.maxOfOrNull { it.maxIntrinsicHeight(width) } ?: 0

    override fun maxIntrinsicWidth(intrinsicMeasureScope: IntrinsicsScope, list: List<LayoutMeasurable>, height: Int): Int =
        list.sumOf { it.maxIntrinsicWidth(height) }

    override fun measure(measureScope: MeasuringScope, list: List<LayoutMeasurable>, constraints: Long): LayoutOutcome {
        // Each icon is optional. A missing icon contributes 0 width and 0 height.
        val leadingIcon = list.firstOrNull { LayoutHelper.layoutIdOf(it) == "leadingIcon" }
        val placeable = leadingIcon?.measure(ConstraintValues.copy(0, 0, 0, 0, 10, constraints))
        val width = placeable?.width ?: 0
        val height = placeable?.height ?: 0

        val trailingIcon = list.firstOrNull { LayoutHelper.layoutIdOf(it) == "trailingIcon" }
        val placeable2 = trailingIcon?.measure(ConstraintValues.copy(0, 0, 0, 0, 10, constraints))
        val width2 = placeable2?.width ?: 0
        val height2 = placeable2?.height ?: 0

        // The label gets the width left over by both icons.
        for (label in list) {
            if (LayoutHelper.layoutIdOf(label) == "label") {
                // Example: a 24-wide leading icon and a 24-wide trailing icon offset the label's
                // constraints by -48 horizontally. A 100×20 label then gives a layout 148 wide and
                // 24 tall.
                val placeable3 = label.measure(ConstraintOffsets.offset(-(width + width2), 0, 2, constraints))
                val width3 = placeable3.width + width + width2
                val height3 = maxOf(height, maxOf(placeable3.height, height2))
                // Only the first child with id "label" is used, and measuring returns as soon as
                // it is found.
                return measureScope.layout(
                    width3, height3, emptyMap(),
                    BaseTextField(placeable, height, height3, placeable3, width, placeable2, height2))
            }
        }
        // Reached only when no child has id "label", so every caller must supply one.
        ErrorHelpers.throwNoSuchElement("Collection contains no element matching the predicate.")
    }
}
