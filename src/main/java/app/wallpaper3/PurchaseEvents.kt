/*
 * Turns a completed store purchase into analytics events and supplies the helpers that purchase
 * tracking uses: price extraction from a RevenueCat StoreProduct, SHA-256 hashing of an anonymous
 * id, and a lazily built, cached wallpaper icon. buildPurchaseEvents classifies the product and
 * always emits a "purchase" event. It adds trial, paid and lifetime events as the kind and value
 * allow, and tags every event with an offer id when one is given. toPriceInfo produces the
 * PriceInfo that buildPurchaseEvents consumes.
 */
package app.wallpaper3

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector
import app.wallpaper5.PlanType
import app.wallpaper5.PriceInfo
import app.wallpaper5.PurchaseKind
import app.wallpaper5.toProductPeriod
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.SubscriptionOption
import java.security.MessageDigest

internal object PurchaseEvents {
    private var wallpaperIcon: ImageVector? = null

    /**
     * Returns offerId only for the two lifetime product keys, ignoring any suffix after ':', so
     * "lifetime_50:base" qualifies. A null offerId or any other product gives null.
     */
    fun getLifetimeOfferId(productId: String, offerId: String?): String? =
        if (offerId != null &&
            productId.substringBefore(':') in setOf(
                "lifetime_50",
                "lifetime_50_premium"
            )
        ) {
            offerId
        } else {
            null
        }

    fun buildPurchaseEvents(
        productId: String,
        priceInfo: PriceInfo,
        revenuecatId: String?,
        offerId: String?
    ): ArrayList<Pair<String, Any?>> {
        val currency = priceInfo.currency
        val productKey = productId.substringBefore(':')
        // The checks run in order, so a credits_ product counts as Credits even if it has a free
        // trial, and a lifetime product wins over the trial flag.
        val kind = when {
            productKey.startsWith("credits_") -> PurchaseKind.Credits
            productKey.toProductPeriod() == PlanType.Lifetime -> PurchaseKind.Lifetime
            priceInfo.hasFreeTrial -> PurchaseKind.Trial
            else -> PurchaseKind.Subscription
        }
        val kindP = kind.name.lowercase()

        // A trial is reported with value 0. Otherwise micros are converted to currency units, e.g.
        // 4_990_000 micros gives 4.99.
        val value = if (kind == PurchaseKind.Trial) 0.0 else priceInfo.amountMicros / 1_000_000.0
        val events = arrayListOf<Pair<String, Any?>>(
            "purchase" to mapOf(
                "transaction_id" to revenuecatId,
                "currency" to currency,
                "value" to value,
                "affiliation" to "Google Play Store",
                "purchase_kind" to kindP
            )
        )
        // A trial adds trial_start. Any other kind adds paid_purchase only when the value is
        // positive, so a zero-priced non-trial purchase yields just the purchase event.
        if (kind == PurchaseKind.Trial) {
            events.add(
                "trial_start" to mapOf(
                    "product_id" to productId,
                    "transaction_id" to revenuecatId,
                    "currency" to currency
                )
            )
        } else if (value > 0.0) {
            events.add(
                "paid_purchase" to mapOf(
                    "transaction_id" to revenuecatId,
                    "currency" to currency,
                    "value" to value,
                    "product_id" to productId,
                    "purchase_kind" to kindP
                )
            )
        }
        // A paid lifetime purchase therefore produces three events: purchase, paid_purchase and
        // lifetime_purchase.
        if (kind == PurchaseKind.Lifetime && value > 0.0) {
            events.add(
                "lifetime_purchase" to mapOf(
                    "value" to value,
                    "currency" to currency,
                    "transaction_id" to revenuecatId,
                    "platform" to "android",
                    "store" to "google_play",
                    "item_id" to "lifetime_plan",
                    "price" to value,
                    "product_id" to productId
                )
            )
        }

        return if (offerId == null) {
            events
        } else {
            // Each parameter map is copied into a new map with an added "offer" entry, and the
            // result is a fresh ArrayList of the same size.
            events.map { (name, params) ->
                name to (params as Map<*, *>) + ("offer" to offerId)
            }.mapTo(ArrayList(events.size)) { it }
        }
    }

    fun toPriceInfo(product: StoreProduct, subscriptionOption: SubscriptionOption?): PriceInfo {
        // An explicit subscription option takes precedence over the product's default option. The
        // price comes from that option's first pricing phase, or from the product's own price when
        // there is no option or no phases.
        val depOption = subscriptionOption ?: product.defaultOption
        val option = depOption?.pricingPhases?.firstOrNull()?.price ?: product.price
        // A trial is assumed when the option has a free phase, or when an option exists and its
        // first phase costs 0 micros. Without any option the flag is false.
        return PriceInfo(
            amountMicros = option.amountMicros,
            currency = option.currencyCode,
            hasFreeTrial = depOption?.freePhase != null || (depOption != null && option.amountMicros == 0L)
        )
    }

    /**
     * The RevenueCat anonymous-id prefix is stripped before hashing, so "$RCAnonymousID:abc" and
     * "abc" give the same digest. The result is 64 lowercase hex characters, two per byte of the
     * 32-byte digest.
     */
    fun hashAnonymousId(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256")
        val bytes = value.removePrefix("\$RCAnonymousID:").toByteArray(Charsets.UTF_8)
        val hashed = digest.digest(bytes)
        return hashed.joinToString("") { "%02x".format(it) }
    }

    /**
     * Builds the icon on the first call only and keeps it in wallpaperIcon, so later calls return
     * that cached instance.
     */
    fun getWallpaperIcon(): ImageVector =
        wallpaperIcon ?: materialIcon("Filled.Wallpaper") {
            materialPath {
                moveTo(4f, 4f)
                horizontalLineToRelative(7f)
                lineTo(11f, 2f)
                lineTo(4f, 2f)
                curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
                verticalLineToRelative(7f)
                horizontalLineToRelative(2f)
                lineTo(4f, 4f)
                close()
                moveTo(10f, 13f)
                lineToRelative(-4f, 5f)
                horizontalLineToRelative(12f)
                lineToRelative(-3f, -4f)
                lineToRelative(-2.03f, 2.71f)
                lineTo(10f, 13f)
                close()
                moveTo(17f, 8.5f)
                curveToRelative(0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                reflectiveCurveTo(14f, 7.67f, 14f, 8.5f)
                reflectiveCurveToRelative(0.67f, 1.5f, 1.5f, 1.5f)
                reflectiveCurveTo(17f, 9.33f, 17f, 8.5f)
                close()
                moveTo(20f, 2f)
                horizontalLineToRelative(-7f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(7f)
                verticalLineToRelative(7f)
                horizontalLineToRelative(2f)
                lineTo(22f, 4f)
                curveToRelative(0f, -1.1f, -0.9f, -2f, -2f, -2f)
                close()
                moveTo(20f, 20f)
                horizontalLineToRelative(-7f)
                verticalLineToRelative(2f)
                horizontalLineToRelative(7f)
                curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
                verticalLineToRelative(-7f)
                horizontalLineToRelative(-2f)
                verticalLineToRelative(7f)
                close()
                moveTo(4f, 13f)
                lineTo(2f, 13f)
                verticalLineToRelative(7f)
                curveToRelative(0f, 1.1f, 0.9f, 2f, 2f, 2f)
                horizontalLineToRelative(7f)
                verticalLineToRelative(-2f)
                lineTo(4f, 20f)
                verticalLineToRelative(-7f)
                close()
            }
        }.also { wallpaperIcon = it }

    /** The analytics tracker's preferences (the file that ActionDispatcher kind 9 opens): which purchases were already reported. */
    const val STATE_PREFERENCE_NAME = "one4wall_telemetry"
}

/** [PurchaseEvents.hashAnonymousId] and [PurchaseEvents.toPriceInfo] as the analytics calls them. */
internal fun String.hashAnonymousId(): String = PurchaseEvents.hashAnonymousId(this)
internal fun StoreProduct.toPriceInfo(option: SubscriptionOption?): PriceInfo = PurchaseEvents.toPriceInfo(this, option)
