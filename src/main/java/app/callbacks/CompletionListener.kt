package app.callbacks

import com.revenuecat.purchases.PurchasesError

/** A billing call that completes with nothing to return, or fails. */
interface CompletionListener {
    fun onComplete()

    fun onError(error: PurchasesError)
}
