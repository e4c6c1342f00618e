/*
 * Resume state for FlingBehavior.animateFling: invokeSuspend saves the incoming result, sets the
 * sign bit of label, and calls animateFling again with this object as its continuation.
 */
package app.ui

import en.c_2
import kotlin.jvm.internal.x_2

class SuspendingCallContinuation(
    @JvmField val outer: FlingBehavior,
    completion: c_2
) : c_2(completion) {
    @JvmField
    var owner: ScrollFlingController? = null
    @JvmField
    var ref: x_2? = null
    @JvmField
    var progress: Float = 0.0f
    @JvmField
    var result: Any? = null
    @JvmField
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return FlingBehavior.animateFling(outer, null, null, 0.0f, 0.0f, this)
    }
}
