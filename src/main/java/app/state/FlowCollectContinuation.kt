/*
 * Keeps the state of c8_2.c across suspension in its fields; invokeSuspend stores the result, sets
 * the label's sign bit and calls c8_2.c again with itself.
 */
package app.state

import app.wallpaper3.c8_2

class FlowCollectContinuation(completion: cn.c_2) : en.c_2(completion) {
    var collector: ch.l0_2? = null

    var captured: kotlin.jvm.internal.w_2? = null

    var label: Int = 0

    var result: Any? = null

    var sourceState: r2.m0_2? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return c8_2.c(null, null, null, null, this)
    }
}
