/*
 * Decides pro access from a customer JSON object by testing each entitlement, subscription and
 * non-subscription entry, then telling trial-only access apart so a trial expiry can be reported.
 * isActive is the shared expiry test and compares an entry's expiry and grace dates with a clock
 * value the caller passes in. A failure on one entry is kept as a Result and is rethrown only when
 * no entry grants access. The object also screens app user ids and checks top-level expiry fields.
 */
package app.wallpaper3

import app.wallpaper5.ProPurchaseAccess
import java.time.Instant
import org.json.JSONObject
import trial.TrialProductSets

internal object CustomerInfoParser {
    /**
     * One true result grants access, so a malformed entry cannot cancel access that another entry
     * proves.
     */
    fun parseCustomerInfo(
        now: Long,
        customerInfo: JSONObject,
    ): ProPurchaseAccess {
        // Holds one Result per non-blank key across the three sections, in section order.
        val nonEmptyCatchResults = mutableListOf<Result<Boolean>>()

        val entitlements = customerInfo.optJSONObject("entitlements") ?: JSONObject()
        for (key in entitlements.keys().asSequence().filter { it.isNotBlank() }) {
            nonEmptyCatchResults += runCatching {
                val entitlement = entitlements.getJSONObject(key)
                // Entitlements with a null expiry count as active (fallback true), while
                // subscriptions in the same case count as inactive.
                isActive(now, entitlement, fallback = true)
            }
        }

        val subscriptions = customerInfo.optJSONObject("subscriptions") ?: JSONObject()
        for (key in subscriptions.keys().asSequence().filter { it.isNotBlank() }) {
            nonEmptyCatchResults += runCatching {
                val subscription = subscriptions.getJSONObject(key)
                isActive(now, subscription, fallback = false)
            }
        }

        val nonSubscriptions = customerInfo.optJSONObject("non_subscriptions") ?: JSONObject()
        for (key in nonSubscriptions.keys().asSequence().filter { it.isNotBlank() }) {
            nonEmptyCatchResults += runCatching {
                // A non-array value here records a failure instead of false.
                nonSubscriptions.getJSONArray(key).length() > 0
            }
        }

        if (nonEmptyCatchResults.isNotEmpty()) {
            nonEmptyCatchResults.forEach { result ->
                if (result.getOrNull() == true) {
                    val subscriptionsCopy = customerInfo.optJSONObject("subscriptions") ?: JSONObject()
                    val entitlementsCopy = customerInfo.optJSONObject("entitlements") ?: JSONObject()

                    // A failed lookup puts null in this set, and null never matches a subscription
                    // key.
                    val entIds = entitlementsCopy.keys().asSequence()
                        .filter { it.isNotBlank() }
                        .map {
                            runCatching { entitlementsCopy.getJSONObject(it).optString("product_identifier") }.getOrNull()
                        }.toSet()

                    val matchingSubs = subscriptionsCopy.keys().asSequence()
                        .filter { key -> key in entIds }
                        .map { key -> subscriptionsCopy.getJSONObject(key) }
                        .filter { isActive(now, it, fallback = false) }
                        .toList()

                    val nonSubsCopy = customerInfo.optJSONObject("non_subscriptions") ?: JSONObject()
                    // The text after the first colon is compared, so "a:b" checks "b", and a key
                    // without a colon is compared whole.
                    val hasTrialNonSubscription = nonSubsCopy.keys().asSequence().any { key ->
                        key.substringAfter(':') in TrialProductSets.lifetimeProductIds &&
                            (nonSubsCopy.optJSONArray(key)?.length() ?: 0) > 0
                    }

                    val hasNonTrialSubscription = matchingSubs.any { subscription ->
                        !subscription.optString("period_type").equals("trial", ignoreCase = true)
                    }

                    // Access that rests only on trials also reports a trial expiry.
                    if (!hasTrialNonSubscription && !hasNonTrialSubscription) {
                        val allEntitlements = entitlementsCopy.keys().asSequence()
                            .filter { it.isNotBlank() }
                            .map { key -> key to entitlementsCopy.getJSONObject(key) }
                            .filter { (_, entitlement) -> isActive(now, entitlement, fallback = true) }
                            .toList()

                        val activeTrialEntitlements = allEntitlements.filter { (_, entitlement) ->
                            entitlement.optString("period_type").equals("trial", ignoreCase = true)
                        }
                        // A missing subscription gives a null period, which does not equal "trial"
                        // and so counts as regular. The "pro" entitlement still counts as trial
                        // while any matching subscription is a trial.
                        val hasRegularEntitlement = allEntitlements.any { (key, entitlement) ->
                            val subscriptionPeriod = subscriptionsCopy.optJSONObject(entitlement.optString("product_identifier"))?.optString("period_type")
                            !entitlement.optString("period_type").equals("trial", ignoreCase = true) &&
                                (
                                    !subscriptionPeriod.equals("trial", ignoreCase = true) &&
                                        !(key == "pro" && matchingSubs.any { it.optString("period_type").equals("trial", ignoreCase = true) })
                                    )
                        }
                        if (!hasRegularEntitlement) {
                            val expirations = (matchingSubs + activeTrialEntitlements.map { it.second }).map {
                                // A missing or unparsable expiry becomes 0, which then wins the
                                // minimum below.
                                runCatching { Instant.parse(it.optString("expires_date")).toEpochMilli() }.getOrDefault(0L)
                            }
                            // Reports the earliest expiry: 5000 and 3000 give 3000, and an empty
                            // list gives null.
                            return ProPurchaseAccess(hasPro = true, trialExpiryMs = expirations.minOrNull())
                        }
                    }
                    return ProPurchaseAccess(hasPro = true, trialExpiryMs = null)
                }
            }
        }

        // Rethrow the first parsing failure, if any.
        nonEmptyCatchResults.firstOrNull { it.isFailure }?.getOrThrow()

        // This is reached only when no entry granted access. A denial is returned only when all
        // three sections are objects.
        val hasEntitlementPayload =
            customerInfo.optJSONObject("entitlements") != null &&
                customerInfo.optJSONObject("subscriptions") != null &&
                customerInfo.optJSONObject("non_subscriptions") != null

        if (!hasEntitlementPayload) {
            error("Incomplete purchase response")
        }

        return ProPurchaseAccess(hasPro = false, trialExpiryMs = null)
    }

    /**
     * Throws when expires_date is absent or blank, and returns fallback for a JSON null or "null".
     * Otherwise the later of the expiry and the grace date must be strictly after millis: with
     * expiry 900, grace 1200 and now 1000, 1200 > 1000 gives active. An unparsable date makes
     * Instant.parse throw.
     */
    fun isActive(millis: Long, purchase: JSONObject, fallback: Boolean): Boolean {
        if (!purchase.has("expires_date")) error("Incomplete purchase expiry")
        val primaryExpiry = purchase.optString("expires_date").takeUnless { purchase.isNull("expires_date") || it == "null" }
            ?: return fallback

        check(primaryExpiry.isNotBlank()) { "Incomplete purchase expiry" }

        return listOf(
            primaryExpiry,
            purchase.optString("grace_period_expires_date"),
        ).maxOf {
            if (it.isBlank() || it == "null") 0L else Instant.parse(it).toEpochMilli()
        } > millis
    }

    /**
     * Returns the trimmed id with its case kept, or null. For example, " Guest " trims to "Guest",
     * lowercases to a placeholder and yields null. Ids of 101 or more characters are rejected as
     * well.
     */
    fun sanitizeAppUserId(raw: String?): String? {
        val id = raw?.trim() ?: return null
        if (id.isEmpty() || id.length >= 101 || '/' in id || '\u0000' in id) return null
        return (id.lowercase() in setOf(
            "guest",
            "null",
            "undefined",
            "anonymous",
            "unknown",
            "none",
            "nil",
            "-1",
            "0",
            "[]",
            "{}",
            "[object object]",
        )).let { if (it) null else id }
    }

    /**
     * Only the top-level fields are read. Either one being later than now is enough, and a blank,
     * "null" or unparsable value counts as false.
     */
    fun hasUnexpiredDate(now: Long, customerInfo: JSONObject): Boolean = listOf(
        "expires_date",
        "grace_period_expires_date",
    ).any {
        val value = customerInfo.optString(it).takeUnless { value -> value.isBlank() || value == "null" }
        runCatching { value != null && Instant.parse(value).toEpochMilli() > now }.getOrDefault(false)
    }
}
