/*
 * Measures and places layout children by kind. Kind 0 lays out a slider: the THUMB and TRACK
 * children are found by layout id, the track is measured against the constraints adjusted by the
 * thumb's size along the orientation, and the thumb is placed at the fraction the state reports
 * along the track. The final width and height are then written back into the state. Any other kind
 * takes its size from the constraints and hands placement to an h1.t1_2 built from the
 * measurables.
 */
package app.ui2

import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.roundToInt

class ThumbTrackMeasurePolicy(
    val owner: Any?,
    val kind: Int,
) : v2.r0_2 {

    override fun i(scope: v2.t0_2, measurables: List<v2.q0_2>, constraints: Long): v2.s0_2 {
        return when (kind) {
            0 -> {
                val state = owner as c1.q7_2
                val tickFractions = state.f
                val orientation = state.l
                // first throws NoSuchElementException when no child carries the THUMB id, and the
                // same applies to TRACK below.
                val thumbPlaceable = measurables.first { v2.z_2.i(it) == c1.v6.THUMB }.E(constraints)
                val trackMeasurable = measurables.first { v2.z_2.i(it) == c1.v6.TRACK }
                val isVertical = orientation == a0.k2_2.Vertical
                // Measure track along the slider's orientation
                val trackPlaceable = if (isVertical) {
                    trackMeasurable.E(u3.a_2.a(0, 0, 0, 0, 14, u3.b_2.j(0, -thumbPlaceable.b, 1, constraints)))
                } else {
                    trackMeasurable.E(u3.a_2.a(0, 0, 0, 0, 11, u3.b_2.j(-thumbPlaceable.a, 0, 2, constraints)))
                }
                val thumbY = Ref.IntRef()
                val value = state.c()
                val isAtEdge = value == tickFractions.first() || value == tickFractions.last()
                trackPlaceable.b0(c1.p7_2.f)
                val width: Int
                val height: Int
                val trackX: Int
                val trackY: Int
                val thumbX: Int
                if (isVertical) {
                    width = max(trackPlaceable.a, thumbPlaceable.a)
                    val thumbHeight = thumbPlaceable.b
                    val trackHeight = trackPlaceable.b
                    // Stacking thumb and track gives the thumb room at both ends. For example, a
                    // 20 px thumb and a 200 px track give a height of 220.
                    height = thumbHeight + trackHeight
                    trackX = (width - trackPlaceable.a) / 2
                    // Starting the track half a thumb in lines the thumb's centre up with the
                    // track point. With a 20 px thumb and value 0.25 on a 200 px track, the thumb
                    // sits at 50 and its centre at 60, which equals 10 + 50.
                    trackY = thumbHeight / 2
                    thumbX = (width - thumbPlaceable.a) / 2
                    thumbY.element = (trackHeight * value).roundToInt()
                } else {
                    width = thumbPlaceable.a + trackPlaceable.a
                    height = max(trackPlaceable.b, thumbPlaceable.b)
                    trackX = thumbPlaceable.a / 2
                    trackY = (height - trackPlaceable.b) / 2
                    // value is treated as a fraction of the track. A value of 1.0 puts the thumb's
                    // leading edge at the track's full length, and the extra thumb width added to
                    // the total width keeps it inside the bounds.
                    thumbX = (trackPlaceable.a * value).roundToInt()
                    thumbY.element = (height - thumbPlaceable.b) / 2
                }
                // Update state sizes
                state.g.i(width)
                state.h.i(height)
                // thumbY is wrapped in an IntRef so that one object can carry it into the
                // placement block alongside the other offsets.
                scope.h(width, height, emptyMap(), c1.k7_2(trackPlaceable, trackX, trackY, thumbPlaceable, thumbX, thumbY))
            }
            else -> {
                val width = u3.a_2.h(constraints)
                val height = u3.a_2.g(constraints)
                // Code 11, together with this policy, tells the t1_2 block how to place the
                // children.
                scope.h(width, height, emptyMap(), h1.t1_2(11, measurables, this))
            }
        }
    }
}
