/*
 * Runs one of three coroutine bodies that differ only in the kind given to ActionTask. Each body
 * builds an ActionTask from source and hands it, with holder.a and this continuation, to
 * ao.r0_2.k. create makes a new instance with the same holder, source and kind, and invoke starts
 * that fresh instance on every call, so label is never shared between runs. invokeSuspend is a
 * two-step state machine driven by label.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

public final class SuspendAction(
    @JvmField val holder: c0.i_2,
    @JvmField val source: v1.o_2,
    completion: Continuation<Any?>?,
    @JvmField val kind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Value 0 means not started, and 1 means the call has been made, so the next resume only
     * rethrows a failure. Any other value throws.
     */
    @JvmField
    var label: Int = 0

    public final override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return when(kind) {
            0 -> SuspendAction(holder, source, completion as Continuation<Any?>, 0) as Continuation<Any?>
            1 -> SuspendAction(holder, source, completion as Continuation<Any?>, 1) as Continuation<Any?>
            else -> SuspendAction(holder, source, completion as Continuation<Any?>, 2) as Continuation<Any?>
        }
    }

    public final override fun invoke(p1: Any?, p2: Any?): Any? {
        return when(kind) {
            // The scope and continuation are cast, and the new instance is started with a
            // successful Unit result.
            0 -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as SuspendAction).invokeSuspend(Result.success(Unit))
            1 -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as SuspendAction).invokeSuspend(Result.success(Unit))
            else -> (create(p1 as CoroutineScope, p2 as Continuation<Any?>) as SuspendAction).invokeSuspend(Result.success(Unit))
        }
    }

    public final override fun invokeSuspend(result: Result<Any?>): Any? {
        when(kind) {
            0 -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when(label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = ActionTask(source, 0)
                        // label is set before the call so that a resume triggered from inside it
                        // enters the finishing step instead of starting a second collector.
                        label = 1
                        // Collecting the shared flow never completes normally
                        ao.r0_2.k(holder.a, collector, this)
                        return coroutine_suspended
                    }

                    // On resume, a failed result is rethrown, while a successful one ends the body
                    // with Unit.
                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            1 -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when(label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = ActionTask(source, 1)
                        label = 1
                        ao.r0_2.k(holder.a, collector, this)
                        return coroutine_suspended
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            else -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when(label) {
                    0 -> {
                        result.throwOnFailure()
                        val collector = ActionTask(source, 2)
                        label = 1
                        ao.r0_2.k(holder.a, collector, this)
                        return coroutine_suspended
                    }

                    1 -> result.throwOnFailure()
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
