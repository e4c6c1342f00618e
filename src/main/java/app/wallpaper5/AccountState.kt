package app.wallpaper5

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import access.AccessState
import org.json.JSONObject

/**
 * Defaults describe a signed-out state that is not ready and has no offerings.
 */
data class AccountState(
    val ready: Boolean = false,
    val userId: String? = null,
    val displayName: String = "",
    val email: String = "",
    val photoUrl: String = "",
    val access: AccessState = AccessState(), val isLoading: Boolean = false, val error: String? = null,
    val profile: JSONObject? = null, val offers: Offerings? = null, val offersOwner: String? = null, val customerInfo: CustomerInfo? = null,
    val transactionInFlight: Boolean = false,
    val hasCreditLinks: Boolean = false,
    val billingAppUserId: String? = null,
    val trialAvailable: Boolean = false,
) {
    /**
     * Reflects only isLoading; transactionInFlight and hasCreditLinks do not affect it.
     */
    val isBusy: Boolean get() = isLoading

    /** The Generate panel's names: an account action such as the sign-in runs ([isLoading]); credits of an earlier wallet wait to be linked ([hasCreditLinks]). */
    val signInInProgress: Boolean get() = isLoading
    val creditRecoveryPending: Boolean get() = hasCreditLinks

    /**
     * The signed-in user as the plans' load names it (its id is [userId]), null when signed out (the
     * account rows test it so); the offerings and their owner under the names it reads.
     */
    val user: User? get() = userId?.let(::User)
    val offerings: Offerings? get() = offers
    val offeringsUserId: String? get() = offersOwner

    data class User(val id: String)
}
