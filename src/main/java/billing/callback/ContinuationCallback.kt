/*
 * Bridges several callback styles onto one CancellableContinuation. These are RevenueCat
 * customer-info and sync callbacks, a verification result or error callback, an OkHttp Callback
 * and a Play Services OnFailureListener. Whichever callback fires first turns its value into a
 * resume and its error into resumeWithException, so a suspended caller can await any of these
 * APIs. Every path except the HTTP response first checks isActive, so a cancelled or already
 * resumed continuation is left untouched. The mode field is read only when a PurchasesError
 * arrives.
 */
package billing.callback

import app.wallpaper.compose.CancellableContinuation
import app.wallpaper5.ResourceReleaser
import billing.error.VerificationException
import com.google.android.gms.tasks.OnFailureListener
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.interfaces.SyncPurchasesCallback
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ContinuationCallback(
    private val continuation: CancellableContinuation,
    private val mode: Int
) : ErrorAwareCallback<VerificationResult, VerificationException>, ReceiveCustomerInfoCallback, SyncPurchasesCallback, Callback, OnFailureListener {

    override fun onSuccess(customerInfo: CustomerInfo) {
        if (continuation.isActive) {
            continuation.resume(customerInfo)
        }
    }

    /**
     * Both mode branches resume with the same generic exception, so the PurchasesError details
     * never reach the awaiting caller.
     */
    override fun onError(error: PurchasesError) {
        when (mode) {
            1 -> {
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        Exception("Purchase verification is temporarily unavailable.")
                    )
                }
            }
            else -> {
                if (continuation.isActive) {
                    continuation.resumeWithException(
                        Exception("Purchase verification is temporarily unavailable.")
                    )
                }
            }
        }
    }

    override fun onReceived(customerInfo: CustomerInfo) {
        if (continuation.isActive) {
            continuation.resume(customerInfo)
        }
    }

    /**
     * This overload comes from OnFailureListener, and the task's exception is passed on unchanged.
     */
    override fun onFailure(exception: Exception) {
        if (continuation.isActive) {
            continuation.resumeWithException(exception)
        }
    }

    override fun onResult(result: VerificationResult) {
        if (continuation.isActive) {
            continuation.resume(result)
        }
    }

    override fun onError(error: VerificationException) {
        if (continuation.isActive) {
            continuation.resumeWithException(error)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        // Unlike the other paths, this one has no isActive check, and the response is handed over
        // together with ResourceReleaser.
        continuation.resume(response, ResourceReleaser)
    }

    /**
     * This overload comes from OkHttp, and network or cancellation IOExceptions are rethrown into
     * the waiting coroutine.
     */
    override fun onFailure(call: Call, e: IOException) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }
}
