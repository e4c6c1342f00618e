/*
 * Suspending callable that, depending on the mode given at construction, either fetches subscriber
 * info on the IO dispatcher or refreshes customer info through BillingManager and returns the
 * derived access state.
 */
package app.wallpaper5

import app.wallpaper3.CustomerAccessResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CustomerSyncCoroutine(
    val userRepository: BillingManager,
    val appId: String,
    val mode: Int,
) : suspend () -> Any? {
    // Mode 0 runs FetchSubscriberInfo on the IO dispatcher; any other mode refreshes the customer info.
    override suspend fun invoke(): Any? {
        if (mode == 0) {
            val httpClient = userRepository.httpClient
            return withContext(Dispatchers.IO) { FetchSubscriberInfo(appId, httpClient).fetch() }
        }
        return refreshEntitlement()
    }

    /**
     * Order matters: the fetched info is applied to the manager for appId first, and then the
     * access state is computed from that same object.
     */
    suspend fun refreshEntitlement(): Any? {
        val customerInfo = userRepository.fetchCustomerInfo()
        userRepository.applyCustomerInfo(appId, customerInfo)
        return CustomerAccessResolver.getCustomerAccessState(customerInfo)
    }
}
