/*
 * Turns an accumulated scroll offset into a step passed to the function in reverseCallback.
 * Example: an offset of -30 with threshold 20 gives 1, or -1 when reverse is set; an offset of 10
 * calls nothing. The offset is reset to zero in every case.
 */
package app.ui4

import app.dispatch2.MutableState2
import kotlin.jvm.internal.Ref
import kotlin.math.abs

class ScrollDeltaAction(
    val scrollOffset: Ref.FloatRef,
    val threshold: Float,
    val reverseCallback: MutableState2,
    val reverse: Boolean
) : () -> Unit {
    override fun invoke() {
        val offset = scrollOffset.element
        if (abs(offset) >= threshold) {
            val direction = if (offset < 0f) 1 else -1
            val delta = if (reverse) -direction else direction
            (reverseCallback.value as (Int) -> Any?).invoke(delta)
        }
        scrollOffset.element = 0f
    }
}
