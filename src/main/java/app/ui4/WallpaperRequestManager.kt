/*
 * Keeps one preload job per cache key for the latest request list, inside a coroutine scope it
 * owns. updateRequests always stores the list, trimmed to 12, but starts or cancels jobs only
 * while enabled. Disabling hands the scope to xn.e0_2.h and forgets all jobs; re-enabling creates
 * a new scope and replays the stored list. close is final: afterwards setEnabled and
 * updateRequests return at once.
 */
package app.ui4

import model.ImagePreloadTask

class WallpaperRequestManager(
    val loader: ja.k,
) : AutoCloseable {
    var closed = false
    var scope: co.d_2 = xn.e0_2.a(me.q8_2.c(xn.e0_2.c(), co.n_2.a.f))
    /**
     * Insertion-ordered, so new jobs are added in request order.
     */
    val activeJobs = linkedMapOf<sa.b_2, xn.h1_2>()

    @JvmField
    var enabled = true
    var requests: List<ua.i_2> = emptyList()

    fun setEnabled(enabled: Boolean) {
        if (closed || this.enabled == enabled) return
        this.enabled = enabled
        if (enabled) {
            scope = xn.e0_2.a(me.q8_2.c(xn.e0_2.c(), co.n_2.a.f))
            updateRequests(requests)
        } else {
            xn.e0_2.h(scope, null)
            activeJobs.clear()
        }
    }

    override fun close() {
        closed = true
        xn.e0_2.h(scope, null)
        activeJobs.clear()
        requests = emptyList()
    }

    // Keeps at most 12 requests; jobs whose cache key is no longer requested are cancelled.
    fun updateRequests(requests: List<ua.i_2>) {
        if (closed) return
        this.requests = requests.take(12)
        if (!enabled) return

        // A request whose d is null throws here. If two requests share a key, only the later one
        // is kept.
        val nextRequests = this.requests.associateBy { requireNotNull(it.d) }
        activeJobs.keys
            .filter { it !in nextRequests }
            .forEach { key -> activeJobs.remove(key)?.cancel(null) }
        // A key that already has a job keeps that job even if its request object changed. Only new
        // keys start a job.
        nextRequests.forEach { (key, request) ->
            if (key in activeJobs) return@forEach
            activeJobs[key] = xn.e0_2.B(scope, null, null, ImagePreloadTask(this, request, key, null), 3)
        }
    }

    companion object {
        @JvmField
        val concurrencyLimit = ho.i_2(2)
    }
}
