package common

import access.AccessState
import access.AccessStatus
import android.util.Log
import app.wallpaper5.LegacyProfile
import app.wallpaper5.UserTier
import org.json.JSONArray

/** The device tier that offers are fetched for, from the memory the system grants the app. */
fun currentOfferContext(): UserTier {
    val heapMb = Runtime.getRuntime().maxMemory() / (1024 * 1024)
    return when {
        heapMb >= 512 -> UserTier.High
        heapMb >= 256 -> UserTier.Mid
        else -> UserTier.Low
    }
}

fun debugLog(message: String) {
    Log.d("One4Wall", message)
}

/** A null array gives an empty set; JSON null entries are dropped and other values stringified (UserStateParser's). */
fun jsonStringSet(array: JSONArray?): Set<String> = app.wallpaper3.UserStateParser.parseStringSet(array)

/**
 * A legacy record belongs to a signed-in user whose uid is the record's owner, or whose verified
 * email is one of the record's identities (compared ignoring case).
 */
fun matchesLegacyAccount(record: LegacyProfile, uid: String, email: String?, emailVerified: Boolean): Boolean {
    if (record.access.owner == uid) return true
    val address = email?.trim()?.takeIf { it.isNotEmpty() } ?: return false
    return emailVerified && record.identityCandidates.any { it.trim().equals(address, ignoreCase = true) }
}

/**
 * Merges the access states known for one owner: the strongest access still active wins (paid Pro,
 * then legacy Pro awaiting billing, then a trial, then streak Pro), otherwise the owner is free.
 * Unlocked wallpapers are joined, and the latest streak and trial expiries are kept.
 */
fun mergeAccess(owner: String, now: Long, vararg states: AccessState?): AccessState {
    val known = states.filterNotNull()
    val order = listOf(AccessStatus.ConfirmedPro, AccessStatus.MigratedProPending, AccessStatus.TrialPro, AccessStatus.StreakPro)
    val best = order.firstNotNullOfOrNull { status -> known.firstOrNull { it.status == status && it.isAccessActiveAt(now) } }
    return AccessState(
        status = best?.status ?: AccessStatus.ConfirmedFree,
        owner = owner,
        unlocked = known.flatMap { it.unlocked }.toSet(),
        streakExpiryMs = known.mapNotNull { it.streakExpiryMs }.maxOrNull(),
        trialExpiryMs = known.mapNotNull { it.trialExpiryMs }.maxOrNull()
    )
}
