/*
 * Bridges a Guava ListenableFuture into a coroutine and formats bytes as an escaped string. await
 * returns an already finished future's value at once. Otherwise it suspends until a listener, run
 * on the completing thread, resumes it. In both paths an ExecutionException is unwrapped, so the
 * caller sees the original cause.
 */
package app.wallpaper3

import app.concurrent.DirectExecutor
import app.concurrent.FutureUtils
import com.google.android.gms.internal.play_billing.i1_2
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun <T> ListenableFuture<T>.await(): T {
    try {
        if (isDone) {
            return FutureUtils.getDone(this)
        }
    } catch (e: ExecutionException) {
        throw e.cause!!
    }
    return suspendCancellableCoroutine { cont ->
        addListener(
            { cont.resumeWith(runCatching { try { get() } catch (e: ExecutionException) { throw e.cause!! } }) },
            DirectExecutor.INSTANCE,
        )
        // Cancelling the coroutine cancels the future without interrupting work that is already
        // running.
        cont.invokeOnCancellation { cancel(false) }
    }
}

// Escapes the bytes as a quoted-string body; non-printable bytes become three-digit octal escapes.
fun escapeBytes(input: i1_2): String {
    val builder = StringBuilder(input.e())
    var i = 0
    while (i < input.e()) {
        val code = input.a(i).toInt()
        when (code) {
            34 -> builder.append("\\\"")
            39 -> builder.append("\\'")
            92 -> builder.append("\\\\")
            7 -> builder.append("\\a")
            8 -> builder.append("\\b")
            9 -> builder.append("\\t")
            10 -> builder.append("\\n")
            11 -> builder.append("\\v")
            12 -> builder.append("\\f")
            13 -> builder.append("\\r")
            else -> if (code >= 32 && code <= 126) {
                builder.append(code.toChar())
            } else {
                builder.append('\\')
                // Byte 27 takes its digits from bits 6-7, 3-5 and 0-2, giving 0, 3 and 3, so it is
                // written as \033.
                builder.append((((code ushr 6) and 3) + 48).toChar())
                builder.append((((code ushr 3) and 7) + 48).toChar())
                builder.append(((code and 7) + 48).toChar())
            }
        }
        i++
    }
    return builder.toString()
}
