/*
 * Holds three suspend bodies chosen by a, all working on the same node c. Each reads a timeout
 * from the node, suspends on xn.e0_2.l with it, then calls node.n0 if it is set. Bodies 0 and 1
 * then call a(0) on an m2.c_2 looked up from the node when node.o0 is true, set one flag, and
 * cancel and clear a pair of fields; body 2 stops after the callback. invoke always goes through
 * create, so each run starts with b at 0.
 */
package y

import app.wallpaper3.w7_2
import y2.q2_2

class d0_2(
    @JvmField val c: e0_2,
    comp: cn.c_2?,
    @JvmField val a: Int
) : en.j_2(2, comp), mn.e_2 {

    /**
     * Resume label: 0 before the wait, 1 after it; any other value throws.
     */
    @JvmField
    var b: Int = 0

    /**
     * Copies the node and label into a fresh instance; the create argument is not kept.
     */
    override fun create(value: Any?, comp: cn.c_2): cn.c_2 = when (a) {
        0 -> d0_2(
            c,
            comp,
            0
        )

        1 -> d0_2(c, comp, 1)
        else -> d0_2(c, comp, 2)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val scope = p1 as xn.c0_2
        val completion = p2 as cn.c_2
        return when (a) {
            0 -> (create(scope, completion) as d0_2).invokeSuspend(xm.b0_2.a)
            1 -> (create(scope, completion) as d0_2).invokeSuspend(xm.b0_2.a)
            else -> (create(scope, completion) as d0_2).invokeSuspend(xm.b0_2.a)
        }
    }

    // Each body waits for the configured timeout before invoking the node's callback.
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = dn.a_2.COROUTINE_SUSPENDED
        when (a) {
            0 -> {
                val node = c
                when (b) {
                    0 -> {
                        w7_2.c(result)
                        // The timeout comes from the q2_2 looked up on the node with y2.l1_2.t,
                        // and is read again each time the body starts.
                        val timeout = (x2.l_2.h(
                            node,
                            y2.l1_2.t
                        ) as q2_2).b()
                        b = 1
                        // b is set to 1 before waiting, so a resume skips straight to the
                        // callback.
                        if (xn.e0_2.l(timeout, this) === suspended) return suspended
                    }

                    1 -> w7_2.c(result)
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                node.n0?.invoke()
                if (node.o0) {
                    (x2.l_2.h(
                        node,
                        y2.l1_2.l
                    ) as m2.c_2).a(0)
                }
                // Bodies 0 and 1 differ only in which flag and fields they touch: v0, t0 and s0
                // here, C0, A0 and z0 in body 1.
                node.v0 = true
                // t0 is cancelled before being cleared, and s0 is cleared along with it.
                node.t0?.cancel(null)
                node.t0 = null
                node.s0 = null
                return xm.b0_2.a
            }

            1 -> {
                val node = c
                when (b) {
                    0 -> {
                        w7_2.c(result)
                        val timeout = (x2.l_2.h(
                            node,
                            y2.l1_2.t
                        ) as q2_2).b()
                        b = 1
                        if (xn.e0_2.l(timeout, this) === suspended) return suspended
                    }

                    1 -> w7_2.c(result)
                    else -> throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                }
                node.n0?.invoke()
                if (node.o0) {
                    (x2.l_2.h(
                        node,
                        y2.l1_2.l
                    ) as m2.c_2).a(0)
                }

                node.C0 = true
                node.A0?.cancel(null)
                node.A0 = null
                node.z0 = null
                return xm.b0_2.a
            }

            else -> {
                val node = c
                if (b == 0) {
                    w7_2.c(result)
                    val timeout = (x2.l_2.h(
                        node,
                        y2.l1_2.t
                    ) as q2_2).b()
                    b = 1
                    if (xn.e0_2.l(
                            timeout,
                            this
                        ) === suspended
                    ) {
                        return suspended
                    }
                } else if (b != 1) {
                    throw IllegalStateException(
                        "call to 'resume' before 'invoke' with coroutine"
                    )
                } else {
                    w7_2.c(result)
                }
                // Body 2 leaves every node field untouched after the callback.
                node.n0?.invoke()
                return xm.b0_2.a
            }
        }
    }
}
