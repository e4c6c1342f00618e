/*
 * Backs a paywall screen. On creation it checks the product type argument, starts a RevenueCat
 * offerings request and installs a customer-info listener on the shared Purchases instance.
 * Offering, plan, purchase and paywall states are Compose mutable states. Loading and restoring
 * use StateFlows that are also exposed under second names as the same objects. The companion
 * createPlanState builds a PlanState from a store product by comparing its base-plan price with
 * its intro-offer price. On clearing, the selected plan is reset and shouldMarkPromotionAsSeen is
 * set.
 */
package cyvinix.wallpaper.one4wall.features.paywall

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreProduct
import config.RemoteConfigHelper
import coroutines.ApplicationScope
import datastore.AppDataStore
import downloads.Downloader
import downloads.WallpaperDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import model.ProductType
import paywallstate.OfferingsLoading
import paywallstate.OfferingsState
import paywallstate.PaywallPlans
import paywallstate.PlanState
import prefs.PreferencesHelper
import purchase.PurchaseIdle
import services.AppPreferences
import services.SubscriptionManager
import services.SubscriptionService

class PayWallVM(
    downloader: WallpaperDownloader,
    val preferences: AppPreferences,
    subscriptionManager: SubscriptionManager,
    savedStateHandle: SavedStateHandle,
    val appDataStore: AppDataStore,
    applicationScope: ApplicationScope,
    val remoteConfig: RemoteConfigHelper,
    val preferencesHelper: PreferencesHelper
) : ViewModel() {

    companion object {
        fun createPlanState(
            product: StoreProduct?,
            title: String,
            offerings: List<Any>
        ): PlanState {
            // A null product yields a default PlanState instead of throwing.
            if (product == null) return PlanState()

            // Either price is null when the product lacks subscription options, a full-price base
            // phase or a default intro phase; each then falls back to product.price below.
            val basePrice = product.subscriptionOptions
                ?.basePlan
                ?.fullPricePhase
                ?.price

            val offerPrice = product.subscriptionOptions
                ?.defaultOffer
                ?.introPhase
                ?.price

            // A trial counts as eligible only when the base price is strictly above the intro
            // price in micros. For example, base 9,990,000 against intro 0 gives true. A product
            // with neither option compares product.price with itself and gives false.
            return PlanState(
                freeTrial = basePrice?.formatted ?: product.price.formatted,
                afterTrial = offerPrice?.formatted ?: product.price.formatted,
                isEligibleForFreeTrial = (basePrice ?: product.price).amountMicros >
                        (offerPrice ?: product.price).amountMicros,
                title = title,
                offerings = offerings
            )
        }
    }

    /**
     * These re-typed properties expose the constructor arguments through their wider interface
     * types.
     */
    val downloader: Downloader = downloader
    val subscriptionService: SubscriptionService = subscriptionManager
    val applicationScope: CoroutineScope = applicationScope

    init {
        // validates the navigation argument
        ProductType.valueOf(requireNotNull(savedStateHandle.get<String>("type")))
    }

    val offeringsState = mutableStateOf<OfferingsState>(OfferingsLoading)
    val selectedPlan = mutableStateOf<Any>(PurchaseIdle)
    val offerings = mutableStateOf(PaywallPlans(PlanState(), PlanState(), PlanState()))
    var products: List<Any> = emptyList()

    val paywallState = mutableStateOf<Any?>(null)
    val purchaseState = mutableStateOf<Any>(PurchaseIdle)

    val isLoading = MutableStateFlow(false)
    /**
     * isLoadingState is the same MutableStateFlow, not a read-only view, so writes through either
     * name are shared; the same holds for isRestoringState.
     */
    val isLoadingState = isLoading

    val isRestoring = MutableStateFlow(false)
    val isRestoringState = isRestoring

    fun getOfferings(): OfferingsState = offeringsState.value

    init {
        // The request completes asynchronously. On success, products holds the current offering's
        // packages, or stays empty when there is no current offering. On error, only isLoading is
        // cleared.
        Purchases.sharedInstance.getOfferingsWith(
            onError = { isLoading.value = false },
            onSuccess = { result ->
                products = result.current?.availablePackages.orEmpty()
            }
        )

        // Assigning the property replaces any listener already set on the shared instance; every
        // customer-info update clears isRestoring.
        Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener {
            isRestoring.value = false
        }

        viewModelScope.launch {

        }
    }

    override fun onCleared() {
        selectedPlan.value = PurchaseIdle
        preferencesHelper.shouldMarkPromotionAsSeen = true
    }
}
