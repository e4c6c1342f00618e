/*
 * Packs four small suspend lambdas into one class, picked by branch, and none of them ever
 * suspends. A caller invokes it with a receiver and a continuation. invoke casts the receiver to
 * the type that branch expects, create builds a fresh instance of the same branch bound to that
 * continuation, and invokeSuspend runs at once with a Unit result. Branches 0 and 2 yield Unit,
 * branch 1 yields yx0.D(), and branch 3 yields the calling thread's Choreographer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui

import android.view.Choreographer
import app.wallpaper3.DatabaseUtilsKt
import com.google.android.gms.internal.ads.yx0
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class FrameSyncCoroutine(
    arity: Int,
    @JvmField val branch: Int,
    completion: Continuation<*>?
) : SuspendLambda(arity, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * The value argument is dropped, so a copy keeps only the branch and always has arity 2.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (branch) {
            0 -> FrameSyncCoroutine(2, 0, completion)
            1 -> FrameSyncCoroutine(2, 1, completion)
            2 -> FrameSyncCoroutine(2, 2, completion)
            else -> FrameSyncCoroutine(2, 3, completion)
        } as Continuation<Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (branch) {
            0 -> {
                // A receiver of the wrong type fails with ClassCastException before any branch
                // code runs.
                val coroutine = create(p1 as ScrollReceiver, p2 as Continuation<*>) as FrameSyncCoroutine
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }
            1 -> return (create(p1 as yx0, p2 as Continuation<*>) as FrameSyncCoroutine)
                .invokeSuspend(Result.success(Unit))
            2 -> {
                val coroutine = create(p1 as FlowCollector<*>, p2 as Continuation<*>) as FrameSyncCoroutine
                coroutine.invokeSuspend(Result.success(Unit))
                return Unit
            }
            else -> return (create(p1 as CoroutineScope, p2 as Continuation<*>) as FrameSyncCoroutine)
                .invokeSuspend(Result.success(Unit))
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (branch) {
            0 -> {
                DatabaseUtilsKt.throwIfFailed(result.value)
                return Unit
            }
            1 -> {
                DatabaseUtilsKt.throwIfFailed(result.value)
                val instance = yx0.D()
                return instance
            }
            2 -> {
                DatabaseUtilsKt.throwIfFailed(result.value)
                return Unit
            }
            else -> {
                DatabaseUtilsKt.throwIfFailed(result.value)
                // getInstance gives the Choreographer of the current thread and throws if that
                // thread has no Looper.
                return Choreographer.getInstance()
            }
        }
    }
}
