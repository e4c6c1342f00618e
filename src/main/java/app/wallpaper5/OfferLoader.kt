package app.wallpaper5

import android.os.SystemClock
import diagnostics.PaywallAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.update

/**
 * Loads subscription offerings alongside the ledger access check, skips the deferred sync
 * while the cached access is still valid, and reports the load timings.
 */
internal suspend fun CoroutineScope.loadOffers(viewModel: BillingManager) {
    // Every timing below is measured from this one start, so the stage times overlap rather than
    // add up.
    val started = SystemClock.elapsedRealtime()
    viewModel.prepareForPurchase()

    // Snapshot the account; this load answers for this owner.
    val key = viewModel.buildAccountKey()
    // A key without an owner cannot scope the offerings or the cache, so the load fails before any
    // fetch starts.
    val loadedUid = key.owner
        ?: throw IllegalStateException("Your account is still loading. Please try again.")

    var offeringsMs = 0L
    // Offerings and the ledger load run concurrently with the access check below.
    val offeringsJob = async {
        val result = viewModel.fetchOfferings()
        offeringsMs = SystemClock.elapsedRealtime() - started
        result
    }

    val anonymous = key.userId == null
    var ledgerMs = 0L
    val ledgerJob = async {
        val applied = viewModel.loadLedger(key, loadedUid, anonymous)
        ledgerMs = SystemClock.elapsedRealtime() - started
        applied
    }

    val cache = viewModel.entitlementCache
    val current = cache.value
    // A cached snapshot is reused only for the identical account key and while still valid;
    // otherwise the deferred sync runs first.
    val reuseAccess = current != null && current.account == key && cache.isValid(current.verifiedAt)
    if (!reuseAccess) {
        viewModel.runDeferredSync()
    }
    // This covers the access check, including any deferred sync.
    val ledgerUsedMs = SystemClock.elapsedRealtime() - started
    val starting = viewModel.state.value
    val confirmed = OfferUtils.isConfirmedFree(
        starting.access, starting.ready, viewModel.revenueCatId,
        starting.customer?.subscriptionsByProductIdentifier?.isNotEmpty(),
        viewModel.configuredUserId,
    )
    // The ledger result is only awaited when the check passes; otherwise the call is cancelled.
    val ledgerApplied = if (confirmed) ledgerJob.await() else {
        ledgerJob.cancel()
        false
    }
    val offerings = offeringsJob.await()
    // Stop if the account changed while this was loading.
    if (viewModel.buildAccountKey() != key || viewModel.activeUid != loadedUid) {
        throw IllegalStateException("Your account changed. Please reload the plans.")
    }

    viewModel.state.update { it.copy(offerings = offerings, offeringsOwner = loadedUid, trialCampaignEligible = ledgerApplied) }

    // Store a snapshot only when the offerings and the access belong to the loaded owner.
    if (viewModel.revenueCatId == loadedUid && anonymous) {
        val cache = viewModel.entitlementCache
        val state = viewModel.state.value.copy(error = null)
        if (state.error == null && state.offerings != null && state.access.userId == key.owner &&
            state.offeringsOwner == key.owner
        ) {
            // Cleared so a restored snapshot never shows a loading state.
            cache.set(EntitlementSnapshot(key, ElapsedRealtimeReference.invoke().toLong(), state.copy(busy = false)))
        }
    }
    val analytics = viewModel.getAnalytics()
    val offeringId = offerings.current?.identifier
    // Logged only when the offering id changes, so repeated loads of one offering send no
    // duplicate event.
    if (analytics.enabled && offeringId != null && analytics.lastOfferingId != offeringId) {
        analytics.lastOfferingId = offeringId
        runCatching {
            // A failure here must not block the event below; the value is cut to 36 characters,
            // the Firebase user property limit.
            analytics.firebase().setUserProperty("rc_offering", offeringId.take(36))
        }
        analytics.logEvent("rc_experiment_variant", mapOf("offering_id" to offeringId))
    }
    val totalMs = SystemClock.elapsedRealtime() - started
    val storeMs = offeringsMs
    PaywallAnalytics.log("offers loaded total_ms=$totalMs access_ms=$ledgerUsedMs store_ms=$storeMs ledger_ms=$ledgerMs reused_access=$reuseAccess")
    viewModel.getAnalytics().logEvent(name = "paywall_offers_loaded", params = mapOf(
            "duration_ms" to totalMs,
            "access_ms" to ledgerUsedMs,
            "store_ms" to offeringsMs,
            "ledger_ms" to ledgerMs,
            "reused_access" to reuseAccess.toString(),
        ))
}
