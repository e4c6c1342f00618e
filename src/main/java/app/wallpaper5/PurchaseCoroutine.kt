/*
 * Runs one purchase attempt for a chosen plan, first re-checking that the account, offer deadline,
 * package listing and plan phases still match the state loaded in viewModel. A free trial without
 * a signed-in user turns into a sign-in and an offers reload instead of a purchase. For trials,
 * eligibility is refreshed and verified, and a per-account lock is held around the store call.
 * Access and deadline checks run again just before buying. The store callback is bridged into a
 * suspending call, a failure may be recovered from fetched customer info, and any result is
 * applied to viewModel.
 */
package app.wallpaper5

import android.app.Activity
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.models.SubscriptionOption
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * planId is the account owner the plans were loaded for; it must match the current owner both at
 * the start and just before buying.
 */
class PurchaseCoroutine(
    private val viewModel: BillingManager,
    private val planId: String,
    private val offerEndTime: Long?,
    private val storePackage: Package,
    private val selection: ProPlan,
    private val subscriptionOption: SubscriptionOption?,
    private val activity: Activity,
) {
    suspend operator fun invoke() {
        viewModel.purchaseTracker.onPurchaseRequested()
        val startState = viewModel.state.value
        // Both the access owner and the owner of the loaded offers must equal planId, so a null
        // access owner also stops the attempt here.
        if (startState.access.owner != planId || startState.offersOwner != planId) {
            throw IllegalStateException("Your account changed. Please reload the plans.")
        }
        // Access that is already active ends the attempt quietly, with no purchase and no error.
        if (startState.access.isAccessActiveAt(System.currentTimeMillis())) return
        // offerEndTime is compared with epoch milliseconds; null means no deadline, and reaching
        // the deadline exactly counts as ended.
        if (offerEndTime != null && System.currentTimeMillis() >= offerEndTime) {
            throw IllegalStateException("This offer has ended. Please reload the plans.")
        }
        // The package must still be listed in the loaded offerings under the same plan type.
        val listed = storePackage.product.id.toProductPeriod() == selection.source.type &&
            startState.offers?.all?.values?.any { offering ->
                offering.availablePackages.any { it === storePackage }
            } == true
        // listed needs the product id's period to match the plan type and the very same Package
        // instance (===) in some loaded offering, so a package object from an earlier load fails.
        if (!listed) {
            throw IllegalStateException("Plans changed. Please reload them before purchasing.")
        }
        // Lifetime plans need only selection.available; subscriptions also need this product's
        // exact option object, no installments, matching pricing phase kinds, and either a trial
        // phase or a base plan that is not prepaid.
        val stillAvailable = selection.available && (
            selection.source.type == PlanType.Lifetime || (
                subscriptionOption != null &&
                    storePackage.product.subscriptionOptions?.any { it === subscriptionOption } == true &&
                    subscriptionOption.installmentsInfo == null &&
                    pricingPhaseKinds(subscriptionOption) == selection.phases &&
                    (
                        if (selection.hasFreeTrial) {
                            hasTrialPhase(selection.phases)
                        } else {
                            subscriptionOption.isBasePlan && !subscriptionOption.isPrepaid
                        }
                        )
                )
            )
        if (!stillAvailable) {
            throw IllegalStateException("This plan is no longer available. Please reload the plans.")
        }
        // A free trial needs a signed-in user; sign in first and reload the plans instead of purchasing.
        if (selection.hasFreeTrial && viewModel.firebaseAuth.currentUser == null) {
            // The method returns after this, so buying needs a new invocation once the offers have
            // reloaded.
            viewModel.signInWithGoogle(activity)
            viewModel.requestOffers()
            return
        }
        viewModel.runDeferredSync()
        if (selection.hasFreeTrial) {
            viewModel.refreshTrialEligibility()
            // State is read again so verification sees the values refreshTrialEligibility
            // produced, not startState.
            val state = viewModel.state.value
            // Null when no customer info is loaded; true when any subscription is recorded by
            // product id.
            val hasSubscriptions = state.customerInfo?.let { !it.subscriptionsByProductIdentifier.isEmpty() }
            if (!isTrialAccessVerified(
                    state.access,
                    state.userId != null,
                    viewModel.deviceId,
                    hasSubscriptions,
                    viewModel.trialClaims,
                )
            ) {
                throw IllegalStateException("Your Pro access could not be verified for this trial. Please reload the plans.")
            }
        }
        // Access and the deadline are checked again because state and time may have moved since
        // the first checks.
        if (viewModel.state.value.access.isAccessActiveAt(System.currentTimeMillis())) return
        if (offerEndTime != null && System.currentTimeMillis() >= offerEndTime) {
            throw IllegalStateException("This offer has ended. Please reload the plans.")
        }

        // Falls back to guestOwner when access has no owner; the result must still equal planId.
        val accountId = viewModel.state.value.access.owner ?: viewModel.guestOwner
        if (accountId != planId) {
            throw IllegalStateException("Your account changed. Please reload the plans.")
        }
        // Only trials take the lock; a null token means there is nothing to release in the finally
        // block.
        val releaseToken = if (selection.hasFreeTrial) viewModel.acquireLock(accountId) else null

        try {
            val info = try {
                // Suspends until PurchaseResultCallback resumes cancellable; a given subscription
                // option is bought directly, otherwise the whole package.
                suspendCancellableCoroutine<CustomerInfo> { cancellable ->
                    val purchaseParams = subscriptionOption
                        ?.let { PurchaseParams.Builder(activity, it).build() }
                        ?: PurchaseParams.Builder(activity, storePackage).build()
                    viewModel.purchaseAnalytics().logPurchaseStarted(storePackage.product, subscriptionOption)
                    Purchases.sharedInstance.purchase(
                        purchaseParams,
                        PurchaseResultCallback(viewModel, accountId, storePackage, subscriptionOption, cancellable),
                    )
                }
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown unchanged so it never goes through purchase recovery.
                throw cancellation
            } catch (error: Exception) {
                // Mark the purchase for later recovery, then accept it if the latest customer info already grants Pro.
                check(viewModel.prefs.edit().putBoolean("pending_pro_purchase_recovery_v1", true).commit())
                val recovered = try {
                    BillingManager.fetchCustomerInfo().also { viewModel.recordRecoveredCustomerInfo(accountId, it) }
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (recoveryError: Exception) {
                    // A failed fetch counts as no recovery, which lets the original purchase error
                    // surface.
                    null
                }
                // The original error is rethrown unless the fetched info shows Pro active; in that
                // case the fetched info stands in as the purchase result.
                if (recovered == null || !viewModel.isProActive(recovered)) throw error
                recovered
            }
            viewModel.applyCustomerInfo(accountId, info)
        } finally {
            // Runs on success, failure and cancellation alike, so a trial lock taken above is
            // released on every exit from the try.
            releaseToken?.let { token -> viewModel.releaseLock(accountId, "release", token) }
        }
    }
}
