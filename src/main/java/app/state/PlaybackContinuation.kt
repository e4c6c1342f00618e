/*
 * Keeps the state of c8_2.b across suspension in its fields; invokeSuspend stores the result, sets
 * the label's sign bit and calls c8_2.b again with itself.
 */
package app.state

import app.wallpaper3.c8_2

class PlaybackContinuation(completion: cn.c_2) : en.c_2(completion) {
    var blocked: kotlin.jvm.internal.z_2? = null

    var label: Int = 0

    var result: Any? = null

    var state: r2.m0_2? = null

    var store: n0.v0_2? = null

    var timeoutMs: Long = 0L

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = label or Int.MIN_VALUE
        return c8_2.b(null, null, null, 0, this)
    }
}
