/*
 * Turns purchase-library callbacks into the result of a suspended coroutine. A login resumes it
 * with the CustomerInfo, a plain completion resumes it with true, and an error resumes it with a
 * fixed user-facing exception that replaces the PurchasesError. Each handler checks isActive
 * first, so calls that arrive after cancellation or after an earlier resume are ignored.
 */
package app.wallpaper5

import app.callbacks.CompletionListener
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation

public class CustomerInfoLoginCallback(val continuation: CancellableContinuation<Any>) : LogInCallback, CompletionListener {

    public override fun onComplete() {
        if (continuation.isActive) {
            continuation.resume(true)
        }
    }

    public override fun onError(error: PurchasesError) {
        if (continuation.isActive) {
            continuation.resumeWithException(Exception("Your purchases could not be loaded. Please try again."))
        }
    }

    public override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
        if (continuation.isActive) {
            continuation.resume(customerInfo)
        }
    }

}
