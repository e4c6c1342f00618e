/*
 * Turns the callback-based Play Install Referrer client into one suspending call that yields the
 * referrer string or null. Starting and ending the connection both run on the receiver's executor.
 * The closed flag lets only the first of finish or cancellation act, so endConnection is scheduled
 * once and the continuation resumes at most once.
 */
package app.wallpaper5

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/** Reads the install referrer once; null when it is unavailable. */
internal suspend fun InstallReferrerReader.fetchReferrer(): String? = coroutineScope {
    suspendCancellableCoroutine { c ->
        val client = InstallReferrerClient.newBuilder(app).build()
        val closed = AtomicBoolean(false)

        fun finish(referrer: String?) {
            if (closed.compareAndSet(false, true)) {
                // Close the connection asynchronously.
                executor.execute { safeEndConnection(client) }
                // Skips resuming if the continuation is no longer active.
                if (c.isActive) c.resume(referrer)
            }
        }

        c.invokeOnCancellation {
            if (closed.compareAndSet(false, true)) {
                executor.execute { safeEndConnection(client) }
            }
        }
        executor.execute {
            try {
                client.startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        val referrer = try {
                            when (responseCode) {
                                InstallReferrerClient.InstallReferrerResponse.OK -> {
                                    val raw = client.installReferrer.installReferrer
                                    // A null or blank referrer is treated as absent.
                                    raw?.takeIf { it.isNotBlank() }
                                }
                                else -> null
                            }
                        } catch (e: Throwable) {
                            // Any failure while reading the referrer becomes null instead of
                            // escaping the listener.
                            null
                        }
                        finish(referrer)
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        // A disconnect before setup finishes resolves to null; after closed is
                        // set, it does nothing.
                        finish(null)
                    }
                })
            } catch (e: Throwable) {
                // If startConnection throws, the call resolves to null instead of staying
                // suspended.
                finish(null)
            }
        }
    }
}
