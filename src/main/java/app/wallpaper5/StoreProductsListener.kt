/*
 * Adapts RevenueCat's product callback and a Play services cancel listener to one suspended
 * continuation.
 */
package app.wallpaper5

import com.google.android.gms.tasks.OnCanceledListener
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.models.StoreProduct
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

class StoreProductsListener(
    private val continuation: CancellableContinuation<List<StoreProduct>>,
) : GetStoreProductsCallback, OnCanceledListener {
    override fun onCanceled() {
        continuation.cancel()
    }

    override fun onError(error: PurchasesError) {
        // The isActive guard avoids resuming a continuation that was already cancelled or resumed,
        // which would throw.
        if (continuation.isActive) {
            // The PurchasesError is dropped, so callers see only the fixed message.
            continuation.resumeWithException(Exception("credit_store_unavailable"))
        }
    }

    override fun onReceived(storeProducts: List<StoreProduct>) {
        if (continuation.isActive) {
            continuation.resume(storeProducts)
        }
    }
}
