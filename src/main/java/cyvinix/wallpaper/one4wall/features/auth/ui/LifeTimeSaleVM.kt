/*
 * Holds the state of a lifetime sale screen. RevenueCat offerings fill uiStateFlow, a
 * customer-info listener clears the restoring flag, and a coroutine counts timeRemaining down once
 * per second; countdownFlow maps that value into text for the UI. The sale type comes from the
 * "type" navigation argument, and purchase and restore progress are exposed as read-only
 * StateFlows over private mutable ones.
 */
package cyvinix.wallpaper.one4wall.features.auth.ui

import account.AuthorizationGatewayImpl
import account.FirebaseUserDataSource
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.SubscriptionManagerImpl
import ch.d_2
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import java.util.Timer
import kotlin.concurrent.scheduleAtFixedRate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import local.AppDataStore
import offer.SaleContent
import offer.SaleLoading
import prefs.PreferencesHelper
import purchase.PurchaseIdle
import sale.SaleType

class LifeTimeSaleVM(
    private val subscriptionManager: SubscriptionManagerImpl,
    private val userDataSource: FirebaseUserDataSource,
    private val authorizationGateway: AuthorizationGatewayImpl,
    private val appDataStore: AppDataStore,
    private val connectivityChecker: d_2,
    private val preferencesHelper: PreferencesHelper,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val purchaseState = mutableStateOf(PurchaseIdle)

    private val isPurchasing = MutableStateFlow(false)
    val purchasingState: StateFlow<Boolean> = isPurchasing
    private val isRestoring = MutableStateFlow(false)
    val restoringState: StateFlow<Boolean> = isRestoring

    private val uiStateFlow = mutableStateOf<Any>(SaleLoading)
    /**
     * Casts on every read, so callers must only read it after offerings have loaded; while the
     * state is still SaleLoading, the cast throws ClassCastException.
     */
    val uiState get() = uiStateFlow.value as SaleContent

    val saleType =
        run {
            // A missing argument becomes "None", and a value that matches no SaleType's value
            // leaves saleType null.
            val type = savedStateHandle.get<String>("type") ?: "None"
            SaleType.values().firstOrNull { it.value == type }
        }

    private val offeringPackage = MutableStateFlow(PurchaseIdle)
    val offeringPackageState: StateFlow<PurchaseIdle> = offeringPackage

    val hasSeenSale = MutableStateFlow(preferencesHelper.hasSeenSale)

    // Store how many milliseconds of the sale are left.
    val timeRemaining = MutableStateFlow<Long>(0)

    /**
     * Runs toTimeLeft on each millisecond value while collected and keeps the upstream alive for
     * 5000 ms after the last subscriber leaves; "24:00" is shown until the first mapped value
     * arrives.
     */
    val countdownFlow =
        timeRemaining.map(Long::toTimeLeft)
            .stateIn(this.viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = "24:00")

    init {
        val purchases = Purchases.sharedInstance
        // On error the screen stays in SaleLoading rather than moving to another state.
        purchases.getOfferingsWith(
            onError = {
                uiStateFlow.value = SaleLoading
            },
            onSuccess = { offerings ->
                uiStateFlow.value = SaleContent(offerings)
            }
        )

        // Assigning replaces any listener already set on the shared Purchases instance.
        purchases.updatedCustomerInfoListener = UpdatedCustomerInfoListener {
            isRestoring.value = false
        }

        // How frequently should periodic checks be executed? (10 seconds)
        val CHECK_INTERVAL = 1000L * 10

        Timer().apply {
            scheduleAtFixedRate(0L, CHECK_INTERVAL) {
                if (!viewModelScope.isActive) {
                    this@apply.cancel()
                }
            }
        }

        // Auto-count down mỗi 1s; tự hủy khi ViewModel cleared.
        viewModelScope.launch {
            while (true) {
                // Subtracts one second and clamps at zero, so 1500 becomes 500 and then 0, never
                // negative; the loop ends when viewModelScope is cancelled on clear.
                timeRemaining.value = (timeRemaining.value - 1000L).coerceAtLeast(0L)
                delay(1000L)
            }
        }
    }


    override fun onCleared() {
        offeringPackage.value = PurchaseIdle
    }
}
