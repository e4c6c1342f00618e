/*
 * Sends app analytics to Firebase Analytics and non-fatal errors to CrashReporter, with all output
 * gated by the volatile enabled flag. Most event methods build a field map and hand it to
 * logEvent, which turns it into a Bundle, keeps only Long, Int, finite Double and String values,
 * and swallows any failure. logPurchase builds its own Bundles from the event list PurchaseEvents
 * returns, and uses the shared preferences so that each transaction is sent at most once.
 * logAdRevenue also forwards to the application's attribution manager. offerId, when set, feeds
 * the lifetime offer id into checkout and purchase events.
 */
package app.wallpaper5

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import app.crash.CrashReporter
import app.wallpaper3.PurchaseEvents
import app.wallpaper3.hashAnonymousId
import app.wallpaper3.toPriceInfo
import com.google.android.gms.internal.ads.w7_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.models.SubscriptionOption
import java.util.concurrent.CancellationException
import cyvinix.wallpaper.one4wall.One4WallApplication

class AnalyticsTracker(
    val context: Context,
) : app.tracking.Tracker {
    /**
     * Every sending path checks this flag first; it is volatile so that a change made on one
     * thread is seen by logging calls on other threads.
     */
    @Volatile
    var enabled = false

    var userId: String? = null
    var sessionId: String? = null

    // Pro offer ID properties
    @Volatile
    var offerId: String? = null

    /**
     * Opened on first access; logPurchase keeps one flag per transaction in it.
     */
    val prefs by lazy {
        context.getSharedPreferences(PurchaseEvents.STATE_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }
    /**
     * Holds the ids whose view has already been logged; it lives only in memory, so a new tracker
     * instance logs those views again.
     */
    private val loggedPromotionIds = mutableSetOf<String>()

    /**
     * Read through FirebaseAnalytics.getInstance on every access rather than stored in a field.
     */
    val analytics: FirebaseAnalytics get() = FirebaseAnalytics.getInstance(context)

    /** The analytics, the preferences and whether the session was started, as the start's set-up names them. */
    val firebase: FirebaseAnalytics get() = analytics
    val preferences get() = prefs
    var sessionStarted = false

    fun logAdRevenue(
        // Estimated ad revenue reported by AdMob, in micros and the reported ISO currency code.
        revenue: w7_2,
        format: String,
        unitId: String,
    ) {
        if (revenue.c < 0 || (revenue.d as String).isBlank()) return
        // Only the attribution manager call is guarded here; logEvent below checks enabled again
        // on its own.
        if (enabled) {
            (context.applicationContext as One4WallApplication).attributionManager().logAdRevenue(
                revenue,
                format,
                unitId,
            )
        }
        // value is c divided by a million, so c = 2_500_000 gives 2.5.
        logEvent(
            name = "ad_revenue_paid",
            fields = mapOf(
                "value" to revenue.c / 1_000_000.0,
                "currency" to revenue.d,
                "ad_platform" to "Google AdMob",
                "ad_source" to "AdMob mediation",
                "ad_format" to format,
                "ad_unit_name" to unitId,
                "placement" to format,
                "precision" to revenue.b.toString(),
            ),
        )
    }

    fun logPromotion(
        offer: SaleOffer,
        selected: Boolean,
    ) {
        // && binds tighter than ||, so this returns when disabled or when a view's id is already
        // in the set; selections are logged every time, and only views are added to the set.
        if (!enabled || !selected && !loggedPromotionIds.add(offer.id)) {
            return
        }
        val fields = mapOf(
            "promotion_id" to offer.id,
            "promotion_name" to offer.name,
            "promotion_type" to "special_offer",
        )
        // Each case is sent under two event names carrying the same fields.
        if (selected) {
            logEvent("select_promotion", fields)
            logEvent("promotion_click", fields)
        } else {
            logEvent("view_promotion", fields)
            logEvent("promotion_view", fields)
        }
    }

    fun logBeginCheckout(
        product: StoreProduct,
        option: SubscriptionOption?,
    ) {
        val price = product.toPriceInfo(option)
        // The offer field is added only when getLifetimeOfferId returns non-null, and ids with no
        // product period are labelled credits.
        logEvent(
            name = "begin_checkout",
            fields = mapOf(
                "product_id" to product.id,
                "value" to price.amountMicros / 1_000_000.0,
                "currency" to price.currency,
                "subscription_type" to
                    (product.id.toProductPeriod()?.name?.lowercase() ?: "credits"),
            ) + PurchaseEvents.getLifetimeOfferId(product.id, offerId)
                ?.let { mapOf("offer" to it) }
                .orEmpty(),
        )
    }

    fun logNonFatal(message: String, t: Throwable) {
        // Kotlin coroutines signal cancellation with this same exception class, so cancelled work
        // is not recorded.
        if (!enabled || t is CancellationException) return
        runCatching {
            // The wrapper keeps the original stack trace but names only its simple class, e.g.
            // message load with an IOException gives "load: IOException".
            val error = IllegalStateException("$message: ${t::class.java.simpleName}")
            error.stackTrace = t.stackTrace
            CrashReporter.getInstance().record(error)
        }
    }

    fun logPurchase(
        product: StoreProduct,
        transaction: StoreTransaction,
        option: SubscriptionOption?,
    ) {
        if (!enabled) return
        runCatching {
            // Uses the order id when it is non-blank, otherwise the purchase token passed through
            // hashAnonymousId.
            val transactionId = transaction.orderId
                ?.takeIf { it.isNotBlank() }
                ?: transaction.purchaseToken.hashAnonymousId()
            // The id goes through hashAnonymousId again to form the preference key.
            val purchaseKey = "purchase:" + transactionId.hashAnonymousId()
            // The purchase is marked as logged before sending so it is reported at most once.
            if (prefs.getBoolean(purchaseKey, false) || !prefs.edit().putBoolean(purchaseKey, true).commit()) {
                // Also reached when commit returns false, so nothing is sent unless the flag was
                // written.
                return
            }
            val price = product.toPriceInfo(option)
            val offerId = PurchaseEvents.getLifetimeOfferId(product.id, this.offerId)
            PurchaseEvents.buildPurchaseEvents(
                productId = product.id,
                priceInfo = price,
                revenuecatId = transactionId,
                offerId = offerId,
            ).forEach { (eventName, fields) ->
                val firebaseAnalytics = analytics
                // Only Double, Long and String values are copied; unlike logEvent, Ints are
                // dropped and strings are not cut to 100 characters.
                val bundle = Bundle()
                (fields as Map<String, Any?>).forEach { (key, value) ->
                    when (value) {
                        is Double -> bundle.putDouble(key, value)
                        is Long -> bundle.putLong(key, value)
                        is String -> bundle.putString(key, value)
                    }
                }
                // Only the purchase event gets an items array, holding a single item with the
                // product id and quantity 1.
                if (eventName == "purchase") {
                    bundle.putParcelableArray(
                        "items",
                        arrayOf<Parcelable>(
                            Bundle().apply {
                                putString("item_id", product.id)
                                putLong("quantity", 1L)
                            },
                        ),
                    )
                }
                firebaseAnalytics.logEvent(eventName, bundle)
            }
        }
    }

    fun logWallpaperEvent(
        eventName: String,
        wallpaper: Wallpaper,
        userIsPro: Boolean,
    ) {
        // Local wallpapers produce no event.
        if (wallpaper.local) return
        // The booleans are sent as strings because logEvent drops Boolean values.
        val fields = mapOf(
            "wallpaper_id" to wallpaper.id,
            "wallpaper_name" to wallpaper.title,
            "is_pro" to wallpaper.pro.toString(),
            "is_live" to wallpaper.live.toString(),
            "category" to wallpaper.category,
            "user_is_pro" to userIsPro.toString(),
        )
        logEvent(eventName, fields)
    }

    fun logEvent(name: String, fields: Map<String, Any?>) {
        if (!enabled) return
        // Any failure while building or sending is swallowed, so the caller does not see an
        // exception.
        runCatching {
            Bundle().apply {
                // Values of other types, including null and Boolean, are skipped; Ints are widened
                // to Long and strings are cut to 100 characters.
                fields.forEach { (key, value) ->
                    when (value) {
                        is Long -> putLong(key, value)
                        is Int -> putLong(key, value.toLong())
                        is Double -> if (value <= Double.MAX_VALUE && value >= -Double.MAX_VALUE) {
                            putDouble(key, value)
                        }
                        is String -> putString(key, value.take(100))
                    }
                }
            }.let { bundle -> analytics.logEvent(name, bundle) }
        }
    }

    /** A screen view: [screen] as shown and [screenClass], the page it belongs to (ReferenceInvoker kind 12). */
    fun log(screen: String, screenClass: String) = logEvent("screen_view", mapOf("screen_name" to screen, "screen_class" to screenClass))

    /** A screen's event about one subject, such as the news item shown. */
    override fun track(event: String, subject: String) = logEvent(event, mapOf("id" to subject))
}
