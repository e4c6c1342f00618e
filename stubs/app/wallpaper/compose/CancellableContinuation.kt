package app.wallpaper.compose

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

// Stand-in for kotlinx.coroutines' CancellableContinuation under the translator's name: it wraps the
// real one and adds the resume whose cancellation handler also gets the value and the context
// (kotlinx.coroutines 1.9), handing on to the resume of the version in the build.
class CancellableContinuation(@JvmField val real: kotlinx.coroutines.CancellableContinuation<Any?>) : Continuation<Any?> {
    fun resume(value: Any?, onCancellation: Function3<Throwable, Any, CoroutineContext, Unit>?) {
        real.resume(value) { cause -> if (value != null) onCancellation?.invoke(cause, value, real.context) }
    }

    val isActive: Boolean get() = real.isActive

    override val context: CoroutineContext get() = real.context

    /** From Java a plain value resumes with it, and a Result's failure (DatabaseUtilsKt.wrapFailure) with its exception. */
    override fun resumeWith(result: Result<Any?>) = real.resumeWith(result)
}
