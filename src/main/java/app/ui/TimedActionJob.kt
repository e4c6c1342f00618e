/*
 * Runs one of six suspending actions picked by mode, casting owner, source and target to the types
 * that branch expects, so a mismatched pairing fails with a ClassCastException only when run.
 * timeoutMillis means something different per branch: a value passed on to scroll or constructor
 * code, a poll interval, or nothing. Every branch returns Unit except mode 3, which returns true
 * or throws.
 */
package app.ui

import app.wallpaper5.SubjectModelException
import app.wallpaper5.DailyDrop
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

internal class TimedActionJob(
    private val mode: Int,
    private val owner: Any?,
    private val timeoutMillis: Long,
    private val source: Any?,
    private val target: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run(scope: Any?): Any? {
        when (mode) {
            0 -> {
                val scrollController = source as ScrollFlingController
                val targetValue = scrollController.toFloat(timeoutMillis)
                val lambda = CreationScreenLambda(0, target as kotlin.jvm.internal.x_2, scrollController, scope as FlingScope)
                w.d_2.f(0.0f, targetValue, null, lambda)
            }
            1 -> {
                val backing = source as h1.y0_2<Any?>
                val callback = target as c0.i_2?
                val current = backing.value as c0.k?
                if (current != null) {
                    callback?.a(c0.j_2(current))
                    backing.value = null
                }
                val next = c0.k(timeoutMillis)
                callback?.a(next)
                backing.value = next
            }
            2 -> {
                val timer = owner as t0.g
                timer.Q?.invoke()
                val job = source as u0.f_2
                val callback = target as t0.f_2
                job.a(callback)
            }
            3 -> {
                // Runs the action once, then polls the check until it passes or the timeout check fires.
                val check = owner as suspend () -> Boolean
                // A check that already passes skips the action entirely.
                if (check()) {
                    return true
                }
                (source as suspend () -> Any?).invoke()
                while (!check()) {
                    if ((target as () -> Boolean).invoke()) {
                        throw SubjectModelException(null)
                    }
                    // With timeoutMillis 0 this polls without pausing.
                    delay(timeoutMillis)
                }
                return true
            }
            4 -> {
                (source as Job).join()
                val callback = target as c0.i_2
                val press = c0.k(timeoutMillis)
                callback.a(press)
                // The same press object goes into both callback calls.
                callback.a(c0.l_2(press))
            }
            else -> {
                val drop = owner as DailyDrop
                // Without nextAt nothing is published or run.
                val next = drop.nextAt ?: return Unit
                while (true) {
                    // Example: nextAt 90000 ms ahead publishes about 90000, 60000, 30000, then
                    // zero or below and runs the action.
                    val remaining = next - System.currentTimeMillis()
                    (target as h1.y0_2<Any?>).value = remaining
                    if (remaining <= 0) {
                        (source as () -> Any?).invoke()
                        break
                    }
                    delay(30_000L)
                }
            }
        }
        return Unit
    }
}
