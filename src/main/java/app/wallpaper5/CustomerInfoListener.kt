package app.wallpaper5

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener

// Forwards every customer-info update to the billing manager together with the stored
// user id, source and key.
class CustomerInfoListener(
    val handler: BillingManager,
    val key: Any?,
    val userId: String,
    val source: String,
) : UpdatedCustomerInfoListener {
    /**
     * The received customer info is ignored; only the values captured at construction are passed
     * on.
     */
    override fun onReceived(customerInfo: CustomerInfo) {
        handler.bindObserver(userId, source, key)
    }
}
