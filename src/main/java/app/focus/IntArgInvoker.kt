package app.focus

import app.focus.c0_2
import kotlin.jvm.internal.Lambda

/** Single-arg call with a captured Int. Returns the invoke() result. */
class IntArgInvoker(
    val index: Int,
    val kind: Int
) : Lambda<Any?>(1), (Any?) -> Any? {

    /**
     * Only kind 2 calls S0. Every other kind, including unknown ones, calls Z0.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // A non-c0_2 argument throws ClassCastException.
        0 -> (p1 as c0_2).Z0(index)
        1 -> (p1 as c0_2).Z0(index)
        2 -> (p1 as c0_2).S0(index)
        3 -> (p1 as c0_2).Z0(index)
        else -> (p1 as c0_2).Z0(index)

    }

}
