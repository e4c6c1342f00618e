/*
 * Writes a new start and end value into the slider state held by sliderHolder and copies the start
 * value into valueHolder, so code sharing that FloatRef can read the latest start. Every index
 * runs the same steps.
 */
package app.ui2

import kotlin.jvm.internal.Ref

/**
 * Updates a two-thumb slider's start/end values and stores the new start value in a holder.
 */
class SliderRangeUpdate(val sliderHolder: d1.o_2, val valueHolder: Ref.FloatRef, val index: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(obj: Any?, obj2: Any?) {
        when (index) {
            0 -> {
                val startValue = obj as Float
                val endValue = obj2 as Float
                val sliderState = this.sliderHolder.a
                sliderState.j.i(startValue)
                sliderState.k.i(endValue)
                // Only the start value is copied out; the end value is kept nowhere but k.
                this.valueHolder.element = startValue
                return Unit
            }
            else -> {
                val startValue = obj as Float
                val endValue = obj2 as Float
                val sliderState = this.sliderHolder.a
                sliderState.j.i(startValue)
                sliderState.k.i(endValue)
                this.valueHolder.element = startValue
                return Unit
            }
        }
    }
}
