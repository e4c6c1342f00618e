package app.wallpaper5

import app.wallpaper5.BillingManager
import kotlinx.coroutines.coroutineScope

/**
 * Entry point for backend service actions run on a [BillingManager].
 */
internal class ServiceActionJob(
    private val owner: BillingManager,
    private val variant: Int
) {
    /**
     * Dispatches the requested service action to the corresponding account operation.
     */
    suspend fun run() {
        // Variants 1, 2 and 4 all run the deferred sync; any value outside 0..5 resets the
        // account.
        when (variant) {
            0 -> coroutineScope { owner.launchSyncJobs(this) }
            1 -> owner.runDeferredSync()
            2 -> owner.runDeferredSync()
            // The nested job uses variant 2, which runs the deferred sync.
            3 -> owner.runAccountAction(ServiceActionJob(owner, 2), restore = false)
            4 -> owner.runDeferredSync()
            5 -> owner.refreshEntitlement()
            else -> owner.resetAccount()
        }
    }
}
