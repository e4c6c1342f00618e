/*
 * Turns a map of stored preference strings into a LegacyProfile, reading most fields from a JSON
 * object stored under "user_v4_2" and the rest from single preference entries. The access status
 * is chosen from legacy pro flags and subscriptions first, then from a streak expiry in a second
 * JSON entry, with currentTimeMillis as the reference for both expiry checks. parseStringSet turns
 * each JSON array into a string set. The object also builds a play-circle icon on first read and
 * keeps it in a private field.
 */
package app.wallpaper3

import access.AccessState
import access.AccessStatus
import app.wallpaper5.LegacyProfile
import app.wallpaper5.LegacyStorageMigrator
import java.time.Instant
import java.util.regex.Pattern
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object UserStateParser {
    /**
     * Null until playCircleIcon is first read, then holds the built icon.
     */
    private var cachedPlayCircleIcon: k2.f_2? = null

    /** Filled play-circle icon, built on first access and cached. */
    val playCircleIcon: k2.f_2
        get() {
            // Returning the cached value means later reads skip rebuilding the path.
            cachedPlayCircleIcon?.let { return it }
            val builder = k2.e_2("Filled.PlayCircle", 24f, 24f, 24f, 24f, 0L, 0, false, 96)
            val defaultFillType = k2.h0_2.a
            val fill = e2.c1_2(e2.z_2.b)
            val path = a0.h_2.i(12.0f, 2.0f)
            path.g(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.p(4.48f, 10.0f, 10.0f, 10.0f)
            path.p(10.0f, -4.48f, 10.0f, -10.0f)
            path.o(17.52f, 2.0f, 12.0f, 2.0f)
            path.f()
            path.n(9.5f, 16.5f)
            path.s(-9.0f)
            path.m(7.0f, 4.5f)
            path.l(9.5f, 16.5f)
            path.f()
            k2.e_2.a(builder, path.a, fill)
            return builder.b().also { cachedPlayCircleIcon = it }
        }

    /**
     * Parses a [LegacyProfile] from a map of stored preference values.
     */
    @Throws(JSONException::class)
    fun parseUserState(prefs: Map<String, String>, currentTimeMillis: Long): LegacyProfile {
        // A missing entry or the literal text "null" both give an empty object, so later opt
        // lookups return defaults; any other invalid JSON throws JSONException out of the method.
        val userV4Json = prefs["user_v4_2"]
            ?.takeUnless { it == "null" }
            ?.let { JSONObject(it) }
            ?: JSONObject()

        // Account identifier — try several keys in priority order
        val identityCandidates = ym.m_2.A(
            listOf("fAuthId", "user_id", "id", "email")
                .mapNotNull { key ->
                    userV4Json.optString(key).takeIf { !it.isBlank() && it !in listOf("null", "guest", "undefined") }
                },
        )
        // Falls back to "legacy-installation" when no candidate survives the filter, for example
        // when every key is blank or "guest".
        val appUserId = ym.m_2.H(identityCandidates) as String?
            ?: "legacy-installation"

        // Pro status
        val subscriptions = userV4Json.optJSONArray("subscriptions") ?: JSONArray()
        // mapNotNull drops array entries that are not JSON objects.
        val hasActiveSub = (0 until subscriptions.length())
            .mapNotNull { subscriptions.optJSONObject(it) }
            .any { sub ->
                val isLifetime = sub.optBoolean("isLifetime") || sub.optBoolean("is_lifetime")
                val validTill  = sub.optString("validTill").ifBlank { sub.optString("valid_till") }
                // A blank or unparseable date becomes 0 and so counts as expired; only an instant
                // strictly after currentTimeMillis counts as active.
                isLifetime || (runCatching { Instant.parse(validTill).toEpochMilli() }.getOrDefault(0L) > currentTimeMillis)
            }

        val isProLegacy        = userV4Json.optBoolean("isProMember") || userV4Json.optBoolean("is_pro") || userV4Json.optBoolean("isPro")
        val replacementContext = prefs["@one4wall_streak_data"]?.let { JSONObject(it) }
        // An absent, zero or negative proExpiryTime becomes null, meaning no streak.
        val replacementProExpiry = replacementContext?.optLong("proExpiryTime", 0L)?.takeIf { it > 0 }
        // Order matters: legacy flags or an active subscription win over a streak, so a user with
        // both gets MigratedProPending.
        val coarseAccessHint = when {
            isProLegacy || hasActiveSub -> AccessStatus.MigratedProPending
            (replacementProExpiry ?: 0L) > currentTimeMillis -> AccessStatus.StreakPro
            else -> AccessStatus.Unknown
        }
        val accessState = AccessState(
            status = coarseAccessHint,
            owner = appUserId,
            unlocked = parseStringSet(userV4Json.optJSONArray("unlocked")),
            streakExpiryMs = replacementProExpiry,
        )

        val foregroundIds  = parseStringSet(userV4Json.optJSONArray("favorites"))
        val selectedTheme  = prefs["theme"]?.let { un.h_2.c0(it, '"') }
        val showOptionsTs = prefs["sort_menu_cache"]?.let { ShowOptionsParser.parseShowOptions(it) }

        // The top-level "categories" entry is read only when "p_categories" yields an empty set,
        // and its parse errors give an empty set.
        val richCategories = parseStringSet(userV4Json.optJSONArray("p_categories")).ifEmpty {
            runCatching { parseStringSet(prefs["categories"]?.let { JSONArray(it) }) }
                .getOrDefault(emptySet())
        }

        // Accepts only "#" plus six or eight hex digits, so "#1a2b3c" passes and "#123" gives
        // null.
        val rawAccent = prefs["accent_color"]?.let { un.h_2.c0(it, '"') }
            ?.let { raw -> raw.takeIf { Pattern.compile("#[0-9a-fA-F]{6}([0-9a-fA-F]{2})?").matcher(it).matches() } }

        // toBooleanStrictOrNull accepts exactly "true" or "false"; anything else, such as "TRUE",
        // gives null.
        val materialYouEnabled = prefs["material_you_enabled"]?.let { un.h_2.c0(it, '"') }?.toBooleanStrictOrNull()

        val purchaseIdentityOverride = CustomerInfoParser.sanitizeAppUserId(
            prefs["original_rc_user_with_purchase"]?.let { un.h_2.c0(it, '"') },
        )

        // Any non-blank value other than "false" and "null" counts as completed; a missing entry
        // gives false.
        val onboardingCompleted = prefs["onboarding_v4"]?.let { un.h_2.c0(it, '"') }
            ?.let { it != "false" && it != "null" && !it.isBlank() } ?: false

        val promotionDismissedUntilMillis = replacementContext?.toString()

        // True only when the marker exists and is neither blank nor "null".
        val recoveredPurchaseMarkerPresent = prefs["pending_pro_purchase_recovery_v1"]?.let { marker ->
            marker != "null" && !marker.isBlank()
        } == true

        val localOnlyKeys = LegacyStorageMigrator.LocalOnlyKeys
        // LinkedHashMap keeps the matching entries in the source map's iteration order.
        val specialOfferKeys = LinkedHashMap<String, Any?>(prefs.filterKeys { SpecialOfferKeys.isSpecialOfferKey(it) })

        // Arguments are positional, so their order must match LegacyProfile's constructor
        // parameters.
        return LegacyProfile(
            accessState,
            foregroundIds,
            identityCandidates,
            selectedTheme,
            showOptionsTs,
            richCategories,
            rawAccent,
            materialYouEnabled,
            purchaseIdentityOverride,
            onboardingCompleted,
            promotionDismissedUntilMillis,
            recoveredPurchaseMarkerPresent,
            specialOfferKeys,
        )
    }

    fun parseStringSet(array: JSONArray?): Set<String> {
        if (array == null) return emptySet()
        // JSONObject.NULL entries are skipped, other values are stringified, and duplicates
        // collapse, so ["a", null, 1, "a"] gives {"a", "1"}.
        return (0 until array.length())
            .mapNotNull { array.opt(it)?.let { v -> if (v == JSONObject.NULL) null else v.toString() } }
            .toSet()
    }
}
