// Stand-in: kotlinx.coroutines' FlowCollector under its shrunk name (R8). Lowered collectors implement
// `a` (emit's compiled form: the value and the continuation); the real emit hands on to it.
package ao

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.FlowCollector

interface i_2 : FlowCollector<Any?> {
    fun a(value: Any?, continuation: Continuation<Any?>): Any?

    override suspend fun emit(value: Any?) {
        suspendCoroutineUninterceptedOrReturn<Any?> { a(value, it) }
    }
}
