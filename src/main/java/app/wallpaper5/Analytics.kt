package app.wallpaper5

import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption

/** The account's analytics: the app's one analytics class, [AnalyticsTracker]. */
typealias Analytics = AnalyticsTracker

/** A checkout started: the begin-checkout event. */
fun AnalyticsTracker.trackPurchaseStarted(product: StoreProduct, option: SubscriptionOption?) = logBeginCheckout(product, option)

/** An account error, reported as a non-fatal. */
fun AnalyticsTracker.trackError(name: String, error: Throwable) = logNonFatal(name, error)

/** The paywall's purchase started: the begin-checkout event, as [trackPurchaseStarted]. */
fun AnalyticsTracker.logPurchaseStarted(product: StoreProduct, option: SubscriptionOption?) = logBeginCheckout(product, option)

/** A plan's buy button was pressed, before the purchase's checks. */
fun AnalyticsTracker.onPurchaseRequested() = logEvent("purchase_requested", emptyMap())
