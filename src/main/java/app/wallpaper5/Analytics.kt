package app.wallpaper5

import android.util.Log
import com.revenuecat.purchases.models.StoreProduct

/** The account's analytics events (checkout started, errors), tagged with the billing user id. */
class Analytics : app.tracking.Tracker {
    var userId: String? = null

    fun trackPurchaseStarted(product: StoreProduct, offeringId: String?) {
        Log.i(TAG, "begin_checkout product=${product.id} offering=$offeringId user=$userId")
    }

    fun trackError(name: String, error: Throwable) {
        Log.w(TAG, "$name user=$userId", error)
    }

    override fun track(event: String, subject: String) {
        Log.i(TAG, "$event $subject user=$userId")
    }

    private companion object {
        const val TAG = "One4WallAnalytics"
    }
}
