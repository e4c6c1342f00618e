package app.wallpaper5

import access.AccessStatus
import org.json.JSONArray

/** The account state, as the streak and reminder code reads it. */
val BillingManager.stateFlow get() = state

/**
 * Hands the streak's earned Pro expiry to [owner]'s access: a free account holds StreakPro while
 * it runs and falls back to free once it has ended.
 */
fun BillingManager.applyStreakProExpiry(owner: String, expiry: Long?) {
    val access = state.value.access
    if (access.owner != owner) return
    val active = (expiry ?: 0L) > System.currentTimeMillis()
    val status = when {
        access.status == AccessStatus.ConfirmedFree && active -> AccessStatus.StreakPro
        access.status == AccessStatus.StreakPro && !active -> AccessStatus.ConfirmedFree
        else -> access.status
    }
    if (status != access.status || access.streakExpiryMs != expiry) {
        saveAccess(access.copy(status = status, streakExpiryMs = expiry))
    }
}

/** The array's values as strings; a missing array (optJSONArray's null) has none. */
fun JSONArray?.toStringSet(): Set<String> = if (this == null) emptySet() else (0 until length()).map { getString(it) }.toSet()
