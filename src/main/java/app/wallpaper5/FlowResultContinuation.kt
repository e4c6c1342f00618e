/*
 * Suspension frame for FlowSource.fetchDocument, whose fields keep that function's locals across
 * suspension points. invokeSuspend stores the incoming result and sets the sign bit of labelBits
 * to mark a resumption. It then re-enters fetchDocument with this frame and null for its first two
 * arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.wallpaper5

import app.core.FlowSource
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowResultContinuation(val repository: FlowSource,
        completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var labelBits: Int = 0

    var savedResult: Any? = null

    var sourceContinuation: kotlin.jvm.internal.a0_2? = null

    var pageIndex: Int = 0

    var total: Int = 0

    var flags: Int = 0

    var pageSize: Int = 0

    var name: String? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.savedResult = result
        this.labelBits = labelBits or Int.MIN_VALUE
        return repository.fetchDocument(null, null, this)
    }

}
