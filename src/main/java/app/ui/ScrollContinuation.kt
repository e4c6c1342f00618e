/*
 * Carries the suspended state of DragGestureSupport.awaitTouchSlop between resumptions: the step
 * label, the callback, the first and latest pointer changes, the axis and a shared slop reference.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.input.PointerChange
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

class ScrollContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField
    var label: Int = 0

    @JvmField
    var callback: Function<*>? = null

    @JvmField
    var firstChange: PointerChange? = null

    @JvmField
    var orientation: ScrollAxis? = null

    @JvmField
    var latestChange: PointerChange? = null

    @JvmField
    var slopRef: Ref.LongRef? = null

    @JvmField
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // The sign bit marks this frame as being resumed, the same flag fling checks on
        // FlingContinuation.
        this.label = this.label or Int.MIN_VALUE
        return DragGestureSupport.awaitTouchSlop(null, 0L, null, this)
    }
}
