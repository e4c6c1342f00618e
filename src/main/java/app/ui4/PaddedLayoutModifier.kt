package app.ui4

import placement.PlacementBlocks

class PaddedLayoutModifier(
    val padding: Float,
) : mn.f_2 {
    // Measures the child wider by the padding on both sides, but reports the incoming max width.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val screenWidth = p1 as v2.t0_2
        val measurable = p2 as v2.q0_2
        val constraints = p3 as u3.a_2
        val paddingPx = screenWidth.o0(padding)
        // The child is measured at a fixed width of incoming max width plus padding on both sides.
        // For example, at 32 px padding and a 360 px max width, the child is 424 px wide.
        val stretchedConstraints = paddingPx * 2 + u3.a_2.h(constraints.a)
        val placeable = measurable.E(
            u3.a_2.a(stretchedConstraints, stretchedConstraints, 0, 0, 12, constraints.a),
        )
        val width = u3.a_2.h(constraints.a)
        // The reported height is taken from the child as measured.
        val height = placeable.b
        val placement = PlacementBlocks(paddingPx, 3, placeable)
        return screenWidth.h(width, height, ym.u_2.a, placement)
    }
}
