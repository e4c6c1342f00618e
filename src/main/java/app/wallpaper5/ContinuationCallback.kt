/*
 * Turns a one-argument callback into resuming a suspended coroutine. Kind 0 takes a PurchasesError
 * and resumes with null, kind 1 resumes with the Offerings, kind 2 passes the argument through,
 * and any other kind takes a Throwable and resumes with Unit.
 */
package app.wallpaper5

import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PurchasesError
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/** Resumes a continuation from a callback; [kind] selects which callback this is. */
internal class ContinuationCallback(
    private val continuation: CancellableContinuation<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                p1 as PurchasesError
                // The isActive check skips a continuation that was already cancelled or resumed.
                if (continuation.isActive) continuation.resume(null)
            }
            1 -> {
                val offerings = p1 as Offerings
                if (continuation.isActive) continuation.resume(offerings)
            }
            2 -> {
                if (continuation.isActive) continuation.resume(p1)
            }
            else -> {
                p1 as Throwable
                continuation.resume(Unit)
            }
        }
    }
}
