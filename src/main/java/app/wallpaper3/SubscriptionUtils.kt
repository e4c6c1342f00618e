/*
 * Answers subscription questions from RevenueCat data: whether a customer has exactly one
 * qualifying Play Store trial to be reminded about, and which Play Store URL opens subscription
 * management for this app.
 */
package app.wallpaper3

import trial.TrialProductSets
import access.TrialReminder
import android.content.Context
import android.net.Uri
import androidx.compose.ui.graphics.vector.ImageVector
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PeriodType
import com.revenuecat.purchases.Store

internal object SubscriptionUtils {
    private var cachedIcon: ImageVector? = null

    /**
     * Returns null unless CustomerAccessResolver reports a trial expiry later than now. A
     * subscription qualifies only if it is an active, renewing, unrefunded Play Store trial with
     * no billing issues, whose expiry equals that time exactly and whose base id is in the trial
     * set. Zero or several matches give null.
     */
    fun CustomerInfo.findActiveTrial(
        owner: String,
        now: Long
    ): TrialReminder? {
        val expiresAt = CustomerAccessResolver.getCustomerAccessState(this).trialExpiryMs
            ?.takeIf { it > now }
            ?: return null
        return subscriptionsByProductIdentifier.values
            .filter { sub ->
                sub.isActive &&
                        sub.periodType == PeriodType.TRIAL &&
                        sub.willRenew &&
                        sub.store == Store.PLAY_STORE &&
                        sub.billingIssuesDetectedAt == null &&
                        sub.refundedAt == null &&
                        sub.expiresDate?.time == expiresAt &&
                        sub.productIdentifier.substringBefore(':') in TrialProductSets.subscriptionProductIds
            }
            .singleOrNull()
            ?.let { sub ->
                TrialReminder(
                    owner,
                    sub.productIdentifier.substringBefore(':'),
                    expiresAt
                )
            }
    }

    fun buildManageSubscriptionUri(context: Context, productId: String?): Uri {
        // The sku parameter is added only for a non-null productId. The package parameter is
        // always the app's own package name.
        return Uri.parse("https://play.google.com/store/account/subscriptions").buildUpon()
            .apply { productId?.let { appendQueryParameter("sku", it) } }
            .appendQueryParameter("package", context.packageName)
            .build()
    }
}
