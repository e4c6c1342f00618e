package app.wallpaper5

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import access.AccessState
import org.json.JSONObject

/**
 * Defaults describe a signed-out state that is not ready and has no offerings.
 */
internal data class AccountState(
    val ready: Boolean = false,
    val uid: String? = null,
    val name: String = "",
    val email: String = "",
    val avatar: String = "",
    val access: AccessState = AccessState(), val busy: Boolean = false, val error: String? = null,
    val profile: JSONObject? = null, val offerings: Offerings? = null, val offeringsOwner: String? = null, val customer: CustomerInfo? = null,
    val transactionInFlight: Boolean = false,
    val creditRecoveryPending: Boolean = false,
    val revenueCatId: String? = null,
    val trialCampaignEligible: Boolean = false,
) {
    /**
     * Reflects only busy; transactionInFlight and creditRecoveryPending do not affect it.
     */
    val isBusy: Boolean get() = busy
}
