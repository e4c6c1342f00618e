/*
 * Resumes a waiting coroutine once, with the value passed to d or with null when b is called;
 * calls after it is no longer active are ignored.
 */
package app.wallpaper5

import com.google.android.gms.internal.ads.mw
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class AdLoadCallback(
    owner: AdManager,
    private val continuation: CancellableContinuation<mw?>,
) : cd.b_2<mw>() {
    override fun d(ad: mw) {
        if (continuation.isActive) continuation.resume(ad)
    }

    override fun b(error: fc.k) {
        if (continuation.isActive) continuation.resume(null)
    }
}
