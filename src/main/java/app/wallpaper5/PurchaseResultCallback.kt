package app.wallpaper5

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * The store's answer to one purchase of [pack] for [owner]: a completed purchase is logged and
 * resumes [continuation] with its customer info; a purchase the user cancelled cancels it; any
 * other failure resumes it with the store's message.
 */
class PurchaseResultCallback(
    private val billing: BillingManager,
    private val owner: String,
    private val pack: Package,
    private val option: SubscriptionOption?,
    private val continuation: CancellableContinuation<CustomerInfo>,
) : PurchaseCallback {
    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        billing.analytics.logPurchase(pack.product, storeTransaction, option)
        continuation.resume(customerInfo)
    }

    override fun onError(error: PurchasesError, userCancelled: Boolean) {
        continuation.resumeWithException(if (userCancelled) CancellationException(error.message) else IllegalStateException(error.message))
    }
}
