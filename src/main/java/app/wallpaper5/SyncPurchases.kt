/*
 * Gathers access evidence for the current user from several sources and merges it into one
 * published access state. The store check starts at once in parallel, while the server fetch runs
 * inline because its JSON feeds the id lookup and the entitlement-document check that follow.
 * Every source reports through record, which appends to the shared evidence list and source set
 * and can publish early when a result grants access. After all checks, results are dropped if the
 * Firebase user changed; otherwise access is resolved and published, Free may be marked verified,
 * the cache is refreshed, and account and pending-purchase follow-ups run.
 */
package app.wallpaper5

import access.AccessEvidence
import access.AccessStatus
import access.AccessStatusItem
import android.os.SystemClock
import com.revenuecat.purchases.Purchases
import common.jsonFlag
import common.logDebug
import common.matchesFirebaseUser
import common.normalizeId
import common.resolveAccess
import common.toStringSet
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withTimeout
import org.json.JSONObject

internal suspend fun CoroutineScope.syncPurchases(repository: UserRepository) {
    val state = repository.accountState
    val preferences = repository.preferences

    val startedAt = SystemClock.elapsedRealtime()
    // Cleared before checking so a Free verification from an earlier run is not kept while this
    // one is in progress.
    repository.verifiedFreeUserId = null
    state.update { it.copy() }

    val user = repository.firebaseAuth().currentUser
    // The id falls back from the Firebase uid to the current access user id and then to the device
    // id, so signed-out users are still checked under a stable id.
    val userId = user?.uid
        ?: state.value.access.userId
        ?: repository.deviceUserId

    val evidence = ArrayList<AccessEvidence>()
    val sources = LinkedHashSet<String>()

    // Stores one result and publishes the merged state right away when it grants access
    // and the signed-in account has not changed meanwhile.
    fun record(source: String, status: AccessStatusItem, expiresAt: Long?): AccessEvidence {
        sources.add(source)
        val item = AccessEvidence(source, userId, status, expiresAt)
        evidence.add(item)
        // Pro, Trial and UnclassifiedPro are the statuses treated as granting access throughout
        // this function.
        if (setOf(AccessStatusItem.Pro, AccessStatusItem.Trial, AccessStatusItem.UnclassifiedPro).contains(status)) {
            val auth = repository.firebaseAuth()
            // If the Firebase user or the state's user id changed, the early publish is skipped,
            // but the evidence is still kept for the final resolution.
            if (auth.currentUser?.uid == user?.uid && state.value.access.userId == userId) {
                repository.publishAccess(
                    resolveAccess(state.value.access, userId, sources, evidence, System.currentTimeMillis())
                )
            }
        }
        return item
    }

    // Runs a probe with a 10 s limit; a reported Pro is narrowed by the subscriber it verified.
    suspend fun recordVerified(
        source: String,
        probe: suspend (report: (VerifiedSubscriber) -> Unit) -> AccessStatusItem,
    ): AccessEvidence {
        var subscriber: VerifiedSubscriber? = null
        // A timeout throws out of this function, because nothing here catches it.
        var status = withTimeout(10_000L) { probe { subscriber = it } }
        if (status == AccessStatusItem.Pro) {
            // Assumes a probe that returns Pro has called report first; otherwise the non-null
            // assertion throws.
            val verified = subscriber!!
            // For example, an active subscriber with trialEndsAt set becomes Trial, and that
            // timestamp is stored as expiresAt.
            status = if (!verified.active) {
                AccessStatusItem.Free
            } else if (verified.trialEndsAt != null) {
                AccessStatusItem.Trial
            } else {
                AccessStatusItem.Pro
            }
        }
        return record(source, status, subscriber?.trialEndsAt)
    }

    // Started before the server fetch so the store check overlaps it.
    val storeCheck = async { repository.checkStorePurchases(userId, user, ::record) }

    var serverResponse: JSONObject? = null
    if (user != null) {
        // The callback keeps the raw response, which later steps use for ids, emails, documents
        // and unlocked items.
        var status = withTimeout(10_000L) {
            repository.fetchServerAccess(userId) { serverResponse = it }
        }
        if (status == AccessStatusItem.Pro) {
            // Only a lifetime subscription keeps the plain Pro status.
            val subscriptions = serverResponse?.optJSONArray("subscriptions")
            // Entries that are not objects are skipped, and a flag read that throws counts as not
            // lifetime; either key spelling is accepted.
            val lifetime = subscriptions != null && (0 until subscriptions.length()).any { index ->
                val subscription = subscriptions.optJSONObject(index)
                subscription != null && runCatching {
                    jsonFlag("isLifetime", subscription) || jsonFlag("is_lifetime", subscription)
                }.getOrDefault(false)
            }
            if (!lifetime) {
                // For example, a Pro answer whose subscriptions hold no lifetime entry is recorded
                // as UnclassifiedPro.
                status = AccessStatusItem.UnclassifiedPro
            }
        }
        record("server", status, null)
    }

    // A signed-in user needs a profile matching their uid or email; a signed-out user needs the
    // same user id and no recorded explicit logout.
    val legacy = repository.legacyProfile?.takeIf { profile ->
        if (user != null) {
            matchesFirebaseUser(profile, user.uid, user.email, user.isEmailVerified)
        } else {
            profile.account.userId == userId && !preferences.getBoolean("explicit_logout", false)
        }
    }

    // Candidates may be null and are listed in priority order, which the deduplication below
    // preserves.
    val candidates = buildList<String?> {
        add(repository.linkedPurchaseId(userId))
        add(preferences.getString("original_purchase:$userId", null))
        add(legacy?.purchaseToken)
        if (legacy != null) {
            add(repository.restoredPurchaseToken)
        }
        if (legacy != null) {
            addAll(legacy.linkedIds)
        }
        if (user != null) {
            add(user.uid)
            serverResponse?.let { response ->
                addAll(
                    listOfNotNull(
                        response.optString("fAuthId"),
                        response.optString("f_auth_id"),
                        response.optString("user_id"),
                        response.opt("id")?.toString(),
                    )
                )
            }
            // Emails are used as lookup ids only when the Firebase email is verified.
            if (user.isEmailVerified) {
                add(user.email)
                serverResponse?.let { add(it.optString("email")) }
            }
        }
    }

    val lookupIds = ArrayList<String>()
    for (value in candidates) {
        val id = normalizeId(value) ?: continue
        if (!lookupIds.contains(id)) {
            lookupIds.add(id)
        }
        if (id.contains('@')) {
            val lowered = id.lowercase(Locale.ROOT)
            if (!lookupIds.contains(lowered)) {
                lookupIds.add(lowered)
            }
        }
    }

    // Both tasks need serverResponse, so they can only start after the server step.
    val lookup = async { repository.lookupPurchases(lookupIds, userId, user, ::record) }
    val documentCheck = async { repository.checkEntitlementDocuments(user, serverResponse, userId, ::record) }

    // Waits for all three checks; an exception from any of them propagates here.
    storeCheck.await()
    val lookupResults = lookup.await()
    documentCheck.await()

    val lookupFoundPro = lookupResults.any {
        setOf(AccessStatusItem.Pro, AccessStatusItem.Trial, AccessStatusItem.UnclassifiedPro).contains(it.status)
    }
    // An empty result list also counts as available.
    val lookupAvailable = lookupResults.none { it.status == AccessStatusItem.Unavailable }
    // Signed-out users never query the server, so it cannot block the fallback below.
    val serverAvailable = if (user != null) {
        evidence.any { it.source == "server" && it.status != AccessStatusItem.Unavailable }
    } else {
        true
    }

    if (!lookupFoundPro) {
        val noProEvidence = evidence.none {
            setOf(AccessStatusItem.Pro, AccessStatusItem.Trial, AccessStatusItem.UnclassifiedPro).contains(it.status)
        }
        // The RevenueCat sync runs only as a last resort: nothing granted access, and both the
        // lookups and the server answered.
        if (noProEvidence && lookupAvailable && serverAvailable) {
            if (Purchases.isConfigured && repository.revenueCatUserId == userId) {
                // The flag is keyed by the RevenueCat app user id's hash; once set, the sync is
                // skipped unless the pending-recovery flag is set.
                val migrationKey =
                    "rc_billing8_migration_sync_v1:" + Purchases.sharedInstance.appUserID.hashCode()
                if (!preferences.getBoolean(migrationKey, false) ||
                    preferences.getBoolean("pending_pro_purchase_recovery_v1", false)
                ) {
                    recordVerified("revenuecat-sync") { report ->
                        repository.syncRevenueCat(userId, migrationKey, report)
                    }
                }
            }
        }
    }

    if (!repository.legacyCheckFailed) {
        if (legacy != null) {
            // Because && binds before ||, a matched legacy profile is unconfirmed either when
            // signed in without a server response, or when signed out with linked ids.
            if (user != null && serverResponse == null || user == null && legacy.linkedIds.isNotEmpty()) {
                record("legacy-identity", AccessStatusItem.Unavailable, null)
            } else if (legacy.account.isActiveAt(System.currentTimeMillis()) &&
                legacy.purchaseToken == null &&
                repository.restoredPurchaseToken == null
            ) {
                // An active legacy account with no purchase token from either place is also
                // recorded as Unavailable.
                record("legacy-identity", AccessStatusItem.Unavailable, null)
            }
        }
    } else {
        record("legacy-identity", AccessStatusItem.Unavailable, null)
    }

    // The signed-in account changed while checking; drop the results.
    if (repository.firebaseAuth().currentUser?.uid != user?.uid) {
        return
    }

    val access = resolveAccess(state.value.access, userId, sources, evidence, System.currentTimeMillis())
    val status = access.status
    val unlocked = serverResponse?.optJSONArray("unlocked")?.let { toStringSet(it) }
    // Unlocked items from the server response are added to those the resolver produced.
    repository.publishAccess(access.copy(unlocked = access.unlocked + (unlocked ?: emptySet())))

    // Free is only confirmed when every source reported Free for this user.
    if (status == AccessStatus.ConfirmedFree && sources.isNotEmpty()) {
        // Each source needs at least one entry for this user, all Free. For example, with store
        // Free and server Unavailable, the user is not marked verified.
        val allFree = sources.all { source ->
            val matching = evidence.filter { it.source == source && it.userId == userId }
            matching.isNotEmpty() && matching.all { it.status == AccessStatusItem.Free }
        }
        if (allFree) {
            repository.verifiedFreeUserId = userId
        }
    }

    // The cache is written only for a verified Free user or for granted access, stamped with
    // clock().
    if (repository.verifiedFreeUserId == userId || access.hasAccess(System.currentTimeMillis())) {
        repository.accessCache.current = CachedAccess(repository.accessSnapshot(), clock())
    }

    val verifiedFree = repository.verifiedFreeUserId == userId
    val durationMs = SystemClock.elapsedRealtime() - startedAt
    logDebug("access status=$status verified_free=$verifiedFree duration_ms=$durationMs")

    if (user != null) {
        repository.syncAccount(user.uid)
    }

    // The current pending entry is passed back with the state complete.
    if (user != null && repository.pendingPurchase(userId) != null) {
        repository.updatePendingPurchase(userId, "complete", repository.pendingPurchase(userId))
    }
}
