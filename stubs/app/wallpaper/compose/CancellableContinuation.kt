package app.wallpaper.compose

import kotlin.coroutines.CoroutineContext

// Stand-in for kotlinx.coroutines' CancellableContinuation under the translator's name: it wraps the
// real one and adds the resume whose cancellation handler also gets the value and the context
// (kotlinx.coroutines 1.9), handing on to the resume of the version in the build.
class CancellableContinuation(@JvmField val real: kotlinx.coroutines.CancellableContinuation<Any?>) {
    fun resume(value: Any?, onCancellation: Function3<Throwable, Any, CoroutineContext, Unit>?) {
        real.resume(value) { cause -> if (value != null) onCancellation?.invoke(cause, value, real.context) }
    }

    fun isActive(): Boolean = real.isActive

    fun resumeWith(value: Any?) = real.resumeWith(Result.success(value))
}
