// kotlinx.coroutines under its shrunk names (R8): the scope and job types and the top-level
// builders that the code calls (suspend ones take their continuation last, as compiled).
package xn

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias c0_2 = CoroutineScope
typealias h1_2 = Job

private suspend fun withContextOf(context: CoroutineContext, block: Any): Any? =
    @Suppress("UNCHECKED_CAST") withContext(context, block as suspend CoroutineScope.() -> Any?)

private suspend fun delayOf(millis: Long) = delay(millis)

object e0_2 {
    /** CoroutineScope(context). */
    @JvmStatic fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** SupervisorJob(). */
    @JvmStatic fun c(): Job = SupervisorJob()

    /** launch(context, start, block); the mask marks the arguments left at their defaults. */
    @JvmStatic fun B(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Any, mask: Int): Job =
        @Suppress("UNCHECKED_CAST")
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)

    /** scope.cancel(cause). */
    @JvmStatic fun h(scope: CoroutineScope, cause: java.util.concurrent.CancellationException?) = scope.cancel(cause)

    /** scope.isActive. */
    @JvmStatic fun x(scope: CoroutineScope): Boolean = scope.isActive

    /** withContext(context, block), called with its continuation. */
    @JvmStatic fun N(context: CoroutineContext, block: Any, continuation: Continuation<*>): Any? =
        @Suppress("UNCHECKED_CAST")
        (::withContextOf as (CoroutineContext, Any, Continuation<*>) -> Any?)(context, block, continuation)

    /** withTimeout(timeMillis, block), called from Kotlin. */
    @JvmStatic suspend fun O(timeMillis: Long, block: suspend (CoroutineScope) -> Any?): Any? =
        kotlinx.coroutines.withTimeout(timeMillis) { block(this) }

    /** delay(millis), called with its continuation. */
    @JvmStatic fun l(millis: Long, continuation: Continuation<*>): Any? =
        @Suppress("UNCHECKED_CAST")
        (::delayOf as (Long, Continuation<*>) -> Any?)(millis, continuation)
}
