/*
 * Keeps the app's account state: which owner holds access (a persisted guest id or the signed-in
 * uid), that owner's access status, and the billing SDK identity that purchases run under. All
 * state lives in internalState and is published as state. Access is persisted per owner as JSON by
 * saveAccess and read back by loadAccess. At startup, onAccountChanged merges stored and legacy
 * access and configures billing. prepareAccess then moves the SDK to the current owner, and
 * onBillingOwnerChanged tags listeners with a fresh billingGeneration so stale callbacks are
 * dropped. Customer info from purchases, restores and listeners goes through applyCustomerInfo,
 * and a mutex serializes purchases, product fetches and trial checks.
 */
package app.wallpaper5

import access.AccessState
import access.AccessStatus
import access.TrialReminder as TrialStatus
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import billing.callback.ContinuationCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialCancellationException
import auth.GoogleSignInOption
import binding.BindingRegistry
import cache.OffersCache
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.revenuecat.purchases.CacheFetchPolicy
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.ProductType
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveOfferingsCallback
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import common.currentOfferContext
import common.debugLog
import common.jsonStringSet
import common.matchesLegacyAccount
import common.mergeAccess
import app.wallpaper3.CustomerAccessResolver.getCustomerAccessState as proEntitlement
import app.wallpaper3.CustomerInfoParser.sanitizeAppUserId
import app.wallpaper3.SubscriptionUtils.findActiveTrial
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import cyvinix.wallpaper.one4wall.One4WallApplication
import org.json.JSONArray
import org.json.JSONObject
import storage.LocalCache
import android.os.SystemClock
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

typealias OffersKey = PaywallSessionKey
/**
 * AccountRecord is the legacy profile handed to onAccountChanged; its access and original billing
 * id feed mergeAccess, prepareAccess and isGuestOwned.
 */
typealias AccountRecord = LegacyProfile

/**
 * The context must reach the application object, because several members cast applicationContext
 * to it to get analytics and the session.
 */
class BillingManager(
    val context: Context,
    val httpClient: OkHttpClient
) {
    /**
     * Pairs the in-flight offers request with the key it was started for; requestOffers reuses it
     * only while that key matches and the Deferred is still active.
     */
    var offersRequest: Pair<OffersKey, Deferred<AccountState>>? = null
    /**
     * The same pairing for raw offerings in loadOfferings, but keyed with the full offersKey,
     * billing app user id included.
     */
    var offeringsRequest: Pair<OffersKey, Deferred<Offerings>>? = null
    var lastOffersKey: OffersKey? = null
    /**
     * Timer that re-saves a trial access when the trial ends; saveAccess cancels and replaces it
     * whenever the timed (owner, trial end) pair changes.
     */
    var expiryJob: Job? = null
    /**
     * The owner and trial end that expiryJob was scheduled for; null when no TrialPro access is
     * being timed.
     */
    var trialExpiryPair: Pair<String?, Long?>? = null
    /**
     * Makes onAccountChanged one-shot: every later call returns at once.
     */
    var initialized = false
    /**
     * Set once in onAccountChanged, then read again by prepareAccess, signInWithGoogle and
     * isGuestOwned.
     */
    var legacyRecord: AccountRecord? = null
    /**
     * While true, prepareAccess throws, isTrialEligible and trialStillAllowed answer false, and a
     * lapsed ConfirmedPro is not downgraded.
     */
    var migrationActive = false
    /**
     * The owner that isTrialEligible and saveAccess compare against when deciding whether the
     * trial may still be offered.
     */
    var trialEligibleOwner: String? = null
    /**
     * The owner the billing SDK is set up for. It is null while a reset runs, so applyCustomerInfo
     * ignores incoming info until onBillingOwnerChanged sets it again.
     */
    var configuredUserId: String? = null
    /**
     * Sanitized billing id from the legacy billing preferences, read in onAccountChanged.
     */
    var legacyBillingId: String? = null
    /** The account key whose device attributes billing last synced with the offerings (CatalogLoader). */
    var pendingSyncKey: PaywallSessionKey? = null

    /**
     * Main.immediate with a SupervisorJob: launched work starts on the main thread, and one
     * failing child cancels neither its siblings nor the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    /**
     * Mode 0 is Context.MODE_PRIVATE. Most keys are per owner, such as access:<owner>,
     * billing_id:<owner>, profile:<owner> and credit_links:<owner>.
     */
    val prefs: SharedPreferences = context.getSharedPreferences("one4wall_accounts", 0)
    /**
     * Serializes purchaseCredits, fetchCreditProducts, isTrialEligible and verifyTrial. A kotlinx
     * Mutex is not reentrant, so code holding it must not enter another of these.
     */
    private val mutex = Mutex()
    /**
     * Holds the last offers snapshot. It is cleared on sign-in, sign-out, trial reservation and
     * whenever saveAccess sees owner, status or expiries change.
     */
    private val entitlementCache = OffersCache()
    /**
     * An identity token compared with ===. Replacing it invalidates listeners and pending fetches
     * registered under the old object.
     */
    var billingGeneration = Any()
    /**
     * The registry shares this class's scope and mutex.
     */
    private val bindingRegistry = BindingRegistry(scope, mutex)
    /**
     * The guest id is written on first use so a guest keeps the same owner across launches;
     * signOut replaces it with a new one.
     */
    var guestOwner: String = prefs.getString("guest_owner", null)
        ?: UUID.randomUUID().toString().also { prefs.edit().putString("guest_owner", it).apply() }
    /**
     * Starts empty. onAccountChanged and signOut replace it whole; every other write goes through
     * update.
     */
    val internalState = MutableStateFlow(AccountState())
    /**
     * Read-only view for observers; only this class writes internalState.
     */
    val state: StateFlow<AccountState> = internalState.asStateFlow()

    /** The account with its access, as another version's Pro screen collects it. */
    val entitlements: StateFlow<AccountState> get() = state
    /**
     * Resolved on first use, so FirebaseAuth is not touched when the manager is built.
     */
    private val firebaseAuthDelegate = lazy { FirebaseAuth.getInstance() }
    /**
     * Also lazy. Building the client reads firebaseAuth, which forces the FirebaseAuth lazy on the
     * first API use.
     */
    private val apiDelegate = lazy { ApiClient(context, httpClient, firebaseAuth) }

    val firebaseAuth: FirebaseAuth
        get() = firebaseAuthDelegate.value

    /**
     * Looked up on every access, not cached.
     */
    val analytics: Analytics
        get() = (context.applicationContext as One4WallApplication).analytics()

    val api: ApiClient
        get() = apiDelegate.value

    /**
     * Order matters: the cache, the session billing id, billingGeneration and configuredUserId are
     * reset before the SDK log-out, so customer info callbacks for the old user are dropped.
     */
    suspend fun signOut() {
        entitlementCache.clear()
        val session = (context.applicationContext as One4WallApplication).session()
        session.billingUserId = null
        session.refresh()
        LocalCache(context).clear()
        billingGeneration = Any()
        configuredUserId = null
        // An anonymous SDK user is left as it is; only a named billing identity is logged out.
        if (Purchases.isConfigured && !Purchases.sharedInstance.isAnonymous) {
            try {
                logOutPurchases()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Signing out locally continues even if the billing log-out fails.
            }
        }
        firebaseAuth.signOut()
        // A fresh guest id, so the next guest does not read the previous guest's stored access.
        guestOwner = UUID.randomUUID().toString()
        // explicit_logout makes onAccountChanged, prepareAccess and isGuestOwned ignore the legacy
        // record from now on.
        prefs.edit().putString("guest_owner", guestOwner).putBoolean("explicit_logout", true).remove("billing_owner")
            .apply()
        // ready stays false until the next refreshAccount. A brand-new guest id normally has no
        // stored access, so ConfirmedFree is the fallback.
        internalState.value = AccountState(
            ready = false,
            access = loadAccess(guestOwner) ?: AccessState(AccessStatus.ConfirmedFree, guestOwner)
        )
        try {
            // Clearing stored credentials is best effort; only cancellation propagates.
            CredentialManager.create(context).clearCredentialState(ClearCredentialStateRequest())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
        }
    }

    /**
     * Bridges the callback API to a suspend call; an SDK error surfaces as IllegalStateException
     * carrying the SDK message.
     */
    suspend fun fetchOfferings(): Offerings = suspendCancellableCoroutine { continuation ->
        Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
            override fun onReceived(offerings: Offerings) {
                continuation.resume(offerings)
            }

            override fun onError(error: PurchasesError) {
                continuation.resumeWithException(IllegalStateException(error.message))
            }
        })
    }

    suspend fun reserveTrialAttempt(userId: String): String {
        // Cleared first, so offers read after a reservation are rebuilt instead of served from the
        // cache.
        entitlementCache.clear()
        // Only the currently signed-in uid may reserve a trial for itself.
        if (firebaseAuth.currentUser?.uid != userId) {
            throw IllegalStateException("Sign in to start your trial.")
        }
        // An unexpired attempt id is reused, so retries within the window send the same id to the
        // backend.
        val attemptId = pendingTrialAttempt(userId) ?: UUID.randomUUID().toString()
        // A synchronous commit puts the attempt on disk with a 15-minute expiry before the
        // request. For example, now = 1,000,000 ms stores an expiry of 1,900,000.
        if (!prefs.edit().putString("trial_attempt:$userId", attemptId)
                .putLong("trial_attempt_expiry:$userId", System.currentTimeMillis() + 900000).commit()
        ) {
            throw IllegalStateException("Check failed.")
        }
        val response = api.sendRequest(
            "/api/user/pro-trial",
            JSONObject().put("action", "reserve").put("attempt_id", attemptId),
            userId = userId
        )
        // trialAvailable mirrors the server's answer even when the server refuses.
        internalState.update { it.copy(trialAvailable = trialAllowed(response)) }
        if (!trialAllowed(response)) {
            // Known reason codes map to specific messages; any other reason, or none, gets the
            // generic reload prompt.
            val message = when (response.optString("reason")) {
                "used" -> "This One4Wall account has already used its 7-day trial. Please choose another plan."
                "previous_subscription" -> "This account has had a subscription before. Please choose a paid plan."
                else -> "Your trial could not be verified. Please reload the plans."
            }
            throw IllegalStateException(message)
        }
        // On success the local expiry is replaced by the server's expires_at; getLong throws
        // JSONException when that field is absent.
        if (!prefs.edit().putLong("trial_attempt_expiry:$userId", response.getLong("expires_at")).commit()) {
            throw IllegalStateException("Check failed.")
        }
        return attemptId
    }

    suspend fun resolveCreditLinks(userId: String) {
        // Iterates a snapshot of the set. Each removal rereads the stored set, so links removed
        // earlier in the loop stay removed.
        for (linkedId in creditLinks(userId)) {
            try {
                val response = api.sendRequest("/credits/resolve-link", JSONObject().put("from_user_id", linkedId), userId = userId)
                // A link is dropped only when the server speaks protocol 1 and reports linked or
                // unresolved. Any other answer, or a failure, keeps it for a later pass.
                if (response.optInt("credit_link_protocol") == 1 &&
                    setOf("linked", "unresolved").contains(response.optString("status")) &&
                    !prefs.edit().putStringSet("credit_links:$userId", creditLinks(userId) - linkedId).commit()
                ) {
                    throw IllegalStateException("Check failed.")
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // A link that cannot be resolved now is retried on the next pass.
            }
        }
        // The flag is updated only if the same user is still current, since sign-in or sign-out
        // can happen during the requests.
        if (internalState.value.userId == userId) {
            internalState.update { it.copy(hasCreditLinks = creditLinks(userId).isNotEmpty()) }
        }
    }

    suspend fun restorePurchases() {
        // Aligns the SDK with the owner first; during migration this throws and nothing is
        // restored.
        prepareAccess()
        val owner = internalState.value.access.owner ?: guestOwner
        // There is nothing to restore while access is already active.
        if (internalState.value.access.isAccessActiveAt(System.currentTimeMillis())) return
        var info: CustomerInfo? = null
        var failure: Exception? = null
        try {
            // A restore failure is kept rather than thrown, so a sync can still be tried.
            info = restoreCustomerInfo()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            failure = e
        }
        // Falls back to syncPurchases when the restore gave nothing or no Pro. A sync failure is
        // rethrown only when there is no restore result to apply.
        if (info == null || !proEntitlement(info).hasPro) {
            try {
                val synced = syncPurchases()
                completeMigrationSync(owner, synced)
                info = synced
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                if (info == null) throw e
            }
        }
        // info is non-null here: either restore or sync set it, or the code above threw.
        checkNotNull(info)
        applyCustomerInfo(owner, info)
        // The restore error surfaces only when the final info still lacks Pro; a Pro result hides
        // it.
        if (!proEntitlement(info).hasPro && failure != null) {
            throw failure
        }
    }

    suspend fun signInWithGoogle(activity: Activity) {
        entitlementCache.clear()
        val request = GetCredentialRequest(listOf(GoogleSignInOption()))
        val credential = CredentialManager.create(activity).getCredential(activity, request).credential
        // Only a Google ID token credential is accepted; any other credential type ends the
        // sign-in with an error.
        if (credential !is CustomCredential ||
            credential.type != "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        ) {
            throw IllegalStateException("Google sign-in could not be completed.")
        }
        val idToken = GoogleIdTokenCredential.createFrom(credential.data).idToken
        // Captured before the Firebase sign-in, because the state is overwritten later in this
        // method.
        val previousAppUserId = internalState.value.billingAppUserId
        val previousAccess = internalState.value.access
        // A guest who bought before signing in carries the purchase over to the new account.
        val guestPurchase = internalState.value.userId == null && previousAccess.owner?.let { isGuestOwned(it) } == true
        val result = firebaseAuth.signInWithCredential(GoogleAuthProvider.getCredential(idToken, null)).await()
        val user = result.user ?: throw IllegalStateException("Google sign-in could not be completed.")
        // Only an anonymous billing id from a guest purchase becomes a credit link; a named
        // billing id is never linked.
        val linkedAppUserId = if (previousAppUserId != null && guestPurchase &&
            previousAppUserId.startsWith("\$RCAnonymousID:")
        ) previousAppUserId else null
        // The legacy record contributes only if matchesLegacyAccount accepts it for the new user.
        val record = legacyRecord?.takeIf { matchesLegacyAccount(it, user.uid, user.email, user.isEmailVerified) }
        val now = System.currentTimeMillis()
        // Active guest access moves to the new uid. StreakPro and TrialPro keep their status; any
        // other status becomes MigratedProPending until billing confirms it.
        val carriedAccess = previousAccess.takeIf { guestPurchase && it.isAccessActiveAt(now) }?.let {
            val status = when (previousAccess.status) {
                AccessStatus.StreakPro -> AccessStatus.StreakPro
                AccessStatus.TrialPro -> AccessStatus.TrialPro
                else -> AccessStatus.MigratedProPending
            }
            it.copy(status = status, owner = user.uid)
        }
        // Combines the uid's stored access, the legacy record's access and the carried guest
        // access; all three are re-owned to the uid.
        val access = mergeAccess(
            user.uid,
            System.currentTimeMillis(),
            loadAccess(user.uid),
            record?.access?.copy(owner = user.uid),
            carriedAccess
        )
        // For carried pending Pro or trial, the guest's billing id is stored as original_purchase,
        // which getBillingId returns when no billing_id is stored.
        if (guestPurchase && previousAppUserId != null &&
            listOf<AccessStatus?>(AccessStatus.MigratedProPending, AccessStatus.TrialPro).contains(carriedAccess?.status)
        ) {
            prefs.edit().putString("original_purchase:${user.uid}", previousAppUserId).apply()
        }
        // Profile, offers and customer info belonged to the previous owner, so they are cleared.
        // trialAvailable stays false until it is rechecked.
        internalState.update {
            it.copy(
                userId = user.uid,
                displayName = user.displayName ?: "",
                email = user.email ?: "",
                photoUrl = user.photoUrl?.toString() ?: "",
                access = access,
                profile = null,
                offers = null,
                offersOwner = null,
                customerInfo = null,
                hasCreditLinks = linkedAppUserId != null || creditLinks(user.uid).isNotEmpty(),
                trialAvailable = false
            )
        }
        prefs.edit().putBoolean("explicit_logout", false).apply()
        saveAccess(access)
        if (linkedAppUserId != null) {
            // A synchronous commit, so the link is on disk before the billing switch that follows.
            if (!prefs.edit().putStringSet("credit_links:${user.uid}", creditLinks(user.uid) + linkedAppUserId).commit()) {
                throw IllegalStateException("Check failed.")
            }
        }
        // Resetting the generation and configuredUserId forces prepareAccess to reconfigure the
        // SDK for the new uid and drops callbacks still in flight for the old identity.
        billingGeneration = Any()
        configuredUserId = null
        // Each step is bounded to 10 s. A timeout throws out of the sign-in before syncAccount
        // runs.
        withTimeout(10_000L) { prepareAccess() }
        withTimeout(10_000L) { resolveCreditLinks(user.uid) }
        syncAccount()
    }

    fun buildAccountKey(): PaywallSessionKey = offersKey()

    /**
     * The key is the access owner, signed-in uid, current billing app user id and offer context; a
     * change in any part makes cached offers and in-flight offerings stale.
     */
    fun offersKey(): OffersKey = OffersKey(
        internalState.value.access.owner,
        firebaseAuth.currentUser?.uid,
        internalState.value.billingAppUserId,
        currentOfferContext()
    )

    fun creditLinks(owner: String): Set<String> {
        // A missing key gives an empty set; the result is copied so callers never hold the set the
        // preferences returned.
        val stored = prefs.getStringSet("credit_links:$owner", emptySet())
        return (stored ?: emptySet()).toSet()
    }

    fun pendingTrialAttempt(owner: String): String? {
        val attemptId = prefs.getString("trial_attempt:$owner", null)
        // The id is returned only while its expiry is in the future; a missing expiry reads as 0,
        // so the id then counts as expired.
        if (attemptId != null && prefs.getLong("trial_attempt_expiry:$owner", 0L) > System.currentTimeMillis()) {
            return attemptId
        }
        return null
    }

    fun saveAccess(access: AccessState) {
        val now = System.currentTimeMillis()
        // A TrialPro whose trial is no longer active is stored as ConfirmedFree instead.
        val effective = if (access.status == AccessStatus.TrialPro && !access.isAccessActiveAt(now)) {
            access.copy(status = AccessStatus.ConfirmedFree)
        } else {
            access
        }
        val expiry = effective.streakExpiryMs
        val trialExpiry = effective.trialExpiryMs
        val status = effective.status
        val owner = effective.owner
        val current = internalState.value.access
        // Any change in owner, status or either expiry invalidates cached offers, which were built
        // for the previous access.
        if (current.owner != owner || current.status != status || current.trialExpiryMs != trialExpiry ||
            current.streakExpiryMs != expiry
        ) {
            entitlementCache.clear()
        }
        // A null expiry passed to put removes the key, so loadAccess later reads expiry as 0 and
        // an absent trial_expiry as null.
        val json = JSONObject().put("status", status.name).put("owner", owner)
            .put("unlocked", JSONArray(effective.unlocked.toList())).put("expiry", expiry)
            .put("trial_expiry", trialExpiry).toString()
        // Writes only when the JSON differs, and synchronously; a failed commit throws before the
        // state changes.
        if (prefs.getString("access:$owner", null) != json && !prefs.edit().putString("access:$owner", json).commit()) {
            throw IllegalStateException("Check failed.")
        }
        // trialAvailable can only be switched off here: it stays true only if it was already true
        // and trialStillAllowed agrees.
        internalState.update { state ->
            val available = state.trialAvailable && trialStillAllowed(
                effective,
                state.ready,
                trialEligibleOwner,
                state.customerInfo?.let { it.subscriptionsByProductIdentifier.isNotEmpty() },
                migrationActive
            )
            state.copy(access = effective, trialAvailable = available)
        }
        // Only TrialPro is timed; any other status yields null, which cancels a pending timer.
        val next = Pair(owner, trialExpiry).takeIf { status == AccessStatus.TrialPro }
        if (next != trialExpiryPair) {
            expiryJob?.cancel()
            trialExpiryPair = next
            expiryJob = next?.let { (trialOwner, trialEnd) ->
                // Re-saves the access once the trial ends so it falls back to free.
                scope.launch {
                    // Waits until the trial end, never a negative delay. For example, an end 5,000
                    // ms ahead waits 5 s, while a past or null end resolves at once.
                    delay(((trialEnd ?: 0L) - System.currentTimeMillis()).coerceAtLeast(0L))
                    // Skipped if the owner changed meanwhile. The re-save turns the ended trial
                    // into ConfirmedFree through the first rule of this method.
                    if (internalState.value.access.owner == trialOwner) {
                        saveAccess(internalState.value.access)
                    }
                }
            }
        }
    }

    suspend fun purchaseCredits(
        activity: Activity,
        userId: String,
        product: StoreProduct,
        onPurchased: (CustomerInfo) -> Unit
    ) {
        // The mutex is held for the whole purchase, so no other purchase, product fetch or trial
        // check can overlap it.
        mutex.withLock {
            // check throws IllegalStateException unless the uid is signed in and the product is
            // one of the three credit packs.
            check(
                firebaseAuth.currentUser?.uid == userId &&
                    setOf("credits_small", "credits_medium", "credits_large").contains(product.id)
            )
            internalState.update { it.copy(isLoading = true) }
            try {
                prepareAccess()
                // After prepareAccess the SDK must be set up for exactly this uid, so the purchase
                // lands on the buyer's billing identity.
                check(configuredUserId == userId && Purchases.sharedInstance.appUserID == userId)
                suspendCancellableCoroutine<Unit> { continuation ->
                    analytics.trackPurchaseStarted(product, null)
                    Purchases.sharedInstance.purchase(
                        PurchaseParams.Builder(activity, product).build(),
                        object : PurchaseCallback {
                            override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                                // The customer info is applied and onPurchased runs before the
                                // coroutine resumes.
                                applyCustomerInfo(userId, customerInfo)
                                onPurchased(customerInfo)
                                continuation.resume(Unit)
                            }

                            override fun onError(error: PurchasesError, userCancelled: Boolean) {
                                // A user cancel resumes normally, so the caller sees no error.
                                if (userCancelled) {
                                    continuation.resume(Unit)
                                } else {
                                    continuation.resumeWithException(IllegalStateException(error.message))
                                }
                            }
                        }
                    )
                }
            } finally {
                // isLoading is cleared on every exit path, including cancellation.
                internalState.update { it.copy(isLoading = false) }
            }
        }
    }

    suspend fun recordPurchase(userId: String, productId: String, purchaseToken: String?) {
        // Requires a token and that the uid is still signed in. NonCancellable lets the backend
        // report finish even if the caller is cancelled.
        if (purchaseToken != null && firebaseAuth.currentUser?.uid == userId) {
            withContext(NonCancellable) { submitPurchase(userId, productId, purchaseToken) }
        }
    }

    suspend fun syncAccount() {
        // coroutineScope waits for any child work refreshAccount starts and rethrows its failures.
        coroutineScope { refreshAccount() }
    }

    fun bindAccount(userId: String, key: String, binding: Any) {
        // BindingRegistry decides whether this binding runs; failures go to analytics under
        // account_binding rather than to the caller.
        bindingRegistry.launchOnce(
            binding,
            { syncBinding(binding, userId, key) },
            { error -> analytics.trackError("account_binding", error) }
        )
    }

    suspend fun runAction(action: suspend () -> Unit, showError: Boolean): String? {
        // Sets isLoading and clears the previous error, runs the action, then returns the error
        // message or null.
        internalState.update { it.copy(isLoading = true, error = null) }
        try {
            action()
        } catch (e: GetCredentialCancellationException) {
            return null
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown, never reported as an error.
            throw e
        } catch (e: Exception) {
            analytics.trackError("account_action", e)
            // An exception without a message gets a generic prompt. showError decides only whether
            // the message enters the state; it is returned either way.
            val message = e.message ?: "Please try again."
            if (showError) {
                internalState.update { it.copy(error = message) }
            }
            return message
        } finally {
            internalState.update { it.copy(isLoading = false) }
        }
        return null
    }

    /** Runs [job] (the Settings sign-out, ServiceActionJob) as [runAction] does, its error shown, unless a transaction is in flight. */
    internal fun runNowIfIdle(job: ServiceActionJob) {
        // While a transaction is in flight the job is skipped outright, not queued.
        if (!state.value.transactionInFlight) scope.launch { runAction({ job.run() }, true) }
    }

    /** Runs the Settings account deletion as [runAction] does, its error shown, unless a transaction is in flight. */
    fun runNowIfIdle(job: DeleteAccountTask) {
        if (!state.value.transactionInFlight) scope.launch { runAction({ job.run() }, true) }
    }

    /** ServiceActionJob's account action: [job] runs as [runAction] runs it, its error shown unless [restore]. */
    @JvmName("runAccountAction")
    internal suspend fun runAccountAction(job: ServiceActionJob, restore: Boolean) {
        // With restore set, the error is returned but kept out of the state.
        runAction({ job.run() }, !restore)
    }

    /** ServiceActionJob's sync jobs: the account's refresh, in [scope]. */
    fun launchSyncJobs(scope: CoroutineScope) {
        // Launched in the caller's scope, so cancelling that scope stops the refresh.
        scope.launch { refreshAccount() }
    }

    /** ServiceActionJob's entitlement refresh: the account and its access, brought up to date. */
    suspend fun refreshEntitlement() = refreshAccount()

    fun saveProfile(userId: String, profile: JSONObject) {
        // The profile is always persisted; the state takes it only when the user is the current
        // access owner.
        prefs.edit().putString("profile:$userId", profile.toString()).apply()
        if (internalState.value.access.owner == userId) {
            internalState.update { it.copy(profile = profile) }
        }
    }

    /** The backend client, as app.ui2.CoroutineTask calls it. */
    fun api(): ApiClient = api

    /** The account lookup's name for [saveProfile]. */
    fun cacheUser(userId: String, user: JSONObject) = saveProfile(userId, user)

    fun startGoogleSignIn(activity: Activity) {
        // Errors are returned but kept out of the state, since showError is false.
        scope.launch { runAction({ signInWithGoogle(activity) }, false) }
    }

    suspend fun updateProfile(changes: JSONObject) {
        // Returns quietly when nobody is signed in.
        val userId = firebaseAuth.currentUser?.uid ?: return
        val response = api.sendRequest("/api/user/update", changes)
        if (!response.optBoolean("ok")) {
            throw IllegalStateException("Your changes could not be synchronized. Please try again.")
        }
        // The returned user is saved only if the same uid is still signed in after the request.
        if (firebaseAuth.currentUser?.uid == userId) {
            response.optJSONObject("user")?.let { saveProfile(userId, it) }
        }
    }

    suspend fun isTrialEligible(userId: String): Boolean = mutex.withLock {
        // Only the current access owner outside migration can be eligible; anyone else gets false
        // without a sync.
        if (internalState.value.access.owner != userId || migrationActive) return@withLock false
        // withoutBilling means no Firebase user, no legacy record and no stored billing id, so
        // there is nothing to sync.
        val withoutBilling = firebaseAuth.currentUser == null && legacyRecord == null && getBillingId(userId) == null
        if (!withoutBilling) {
            // Otherwise syncAccount refreshes billing and profile first, which can change the
            // owner or status checked below.
            syncAccount()
        }
        // For example, owner u1 with ConfirmedFree is eligible when withoutBilling is true, or
        // when trialEligibleOwner is u1.
        internalState.value.access.owner == userId &&
            internalState.value.access.status == AccessStatus.ConfirmedFree &&
            (withoutBilling || trialEligibleOwner == userId)
    }

    suspend fun verifyTrial(userId: String, onVerified: (TrialStatus?) -> Unit) {
        mutex.withLock {
            // Only a TrialPro access of the configured owner outside migration is verified;
            // otherwise the method returns without calling onVerified.
            if (internalState.value.access.owner != userId || migrationActive ||
                internalState.value.access.status != AccessStatus.TrialPro || !Purchases.isConfigured ||
                configuredUserId != userId
            ) {
                return@withLock
            }
            val requestedAt = System.currentTimeMillis()
            val info = fetchCustomerInfo()
            // Rejects info whose requestDate is more than 60 s older than the request start. For
            // example, a request at 100,000 ms with info dated 30,000 fails.
            if (info.requestDate.time < requestedAt - 60000) {
                throw IllegalStateException("Trial verification is stale")
            }
            // Rechecked after the suspending fetch, since the owner or billing identity may have
            // changed meanwhile.
            if (internalState.value.access.owner == userId && configuredUserId == userId) {
                applyCustomerInfo(userId, info)
                val trial = info.findActiveTrial(userId, System.currentTimeMillis())
                // If applying the info ended the trial status, onVerified gets null instead of the
                // trial found.
                onVerified(if (internalState.value.access.status != AccessStatus.TrialPro) null else trial)
            }
        }
    }

    fun applyCustomerInfo(owner: String, info: CustomerInfo) {
        // Ignored unless the owner is both the access owner and the SDK's configured owner, so
        // info for a previous identity cannot change current access.
        if (internalState.value.access.owner == owner && configuredUserId == owner) {
            internalState.update {
                it.copy(
                    customerInfo = info,
                    billingAppUserId = if (Purchases.isConfigured) Purchases.sharedInstance.appUserID else null
                )
            }
            // Info without an active entitlement ends only a confirmed Pro (a lapsed subscription):
            // to StreakPro while earned streak days remain, else to ConfirmedFree. Legacy Pro
            // (MigratedProPending, or any access while the migration runs) and trials stay.
            if (proEntitlement(info).hasPro) {
                // Remembers originalAppUserId as original_purchase, so getBillingId can find this
                // identity on later launches.
                prefs.edit().putString("original_purchase:$owner", info.originalAppUserId).apply()
                val entitlement = proEntitlement(info)
                val current = internalState.value.access
                val trialExpiry = entitlement.trialExpiryMs
                // A trial expiry in the entitlement means TrialPro, otherwise ConfirmedPro; other
                // access fields, such as unlocked, are kept.
                saveAccess(
                    current.copy(
                        status = if (trialExpiry != null) AccessStatus.TrialPro else AccessStatus.ConfirmedPro,
                        trialExpiryMs = trialExpiry
                    )
                )
            } else if (internalState.value.access.status == AccessStatus.ConfirmedPro && !migrationActive) {
                val streak = internalState.value.access.copy(status = AccessStatus.StreakPro)
                saveAccess(if (streak.isAccessActiveAt(System.currentTimeMillis())) streak else streak.copy(status = AccessStatus.ConfirmedFree))
            }
        }
    }

    fun onBillingOwnerChanged(owner: String) {
        val generation = Any()
        // A new generation object is handed to the listener; bindObserver ignores calls that carry
        // an older one.
        billingGeneration = generation
        configuredUserId = owner
        val appUserId = Purchases.sharedInstance.appUserID
        // The listener captures the generation, the owner and the app user id current at this
        // moment.
        Purchases.sharedInstance.updatedCustomerInfoListener = CustomerInfoListener(this, generation, owner, appUserId)
        // billing_owner and billing_id:<owner> let later launches find this identity through
        // getBillingId and onAccountChanged.
        prefs.edit().putString("billing_owner", owner).putString("billing_id:$owner", appUserId).apply()
        internalState.update { it.copy(billingAppUserId = appUserId) }
        val session = (context.applicationContext as One4WallApplication).session()
        session.billingUserId = appUserId
        session.refresh()
        // Starts an offerings load for the new key, or reuses an active one; the Deferred is not
        // awaited here.
        loadOfferings()
    }

    /**
     * An update of the customer info came in for [owner] under the billing id [appUserId] (the
     * listener registered under [generation]): the current customer info is applied only if no
     * reset has happened since registration and billing still runs under that app user id. Late
     * updates for a previous owner are dropped.
     */
    fun bindObserver(owner: String, appUserId: String, generation: Any?) {
        // Identity comparison: any reset since registration has replaced billingGeneration, and a
        // different SDK id means the identity moved on.
        if (generation !== billingGeneration || Purchases.sharedInstance.appUserID != appUserId) return
        scope.launch {
            runCatching { fetchCustomerInfo() }.onSuccess {
                // Checked again after the fetch, since a reset can happen while it suspends. Fetch
                // failures are swallowed by runCatching.
                if (generation === billingGeneration) applyCustomerInfo(owner, it)
            }
        }
    }

    fun loadAccess(owner: String): AccessState? {
        val stored = prefs.getString("access:$owner", null) ?: return null
        // Missing or unparsable JSON, including an unknown status name, gives null rather than an
        // exception.
        return runCatching {
            val json = JSONObject(stored)
            val status = AccessStatus.valueOf(json.getString("status"))
            val unlocked = jsonStringSet(json.optJSONArray("unlocked"))
            // optLong returns 0 for a missing key, so 0 is read as no streak expiry.
            val expiry = json.optLong("expiry")
            // A present, non-null trial_expiry is kept even when it is 0; an absent key becomes
            // null.
            val trialExpiry = json.optLong("trial_expiry")
            AccessState(
                status,
                owner,
                unlocked,
                expiry.takeIf { expiry > 0L },
                trialExpiry.takeIf { json.has("trial_expiry") && !json.isNull("trial_expiry") }
            )
        }.getOrNull()
    }

    fun cachedOffers(): AccountState? {
        val key = offersKey()
        val access = internalState.value.access
        val entry = entitlementCache.entry
        if (entry != null) {
            val cached = entry.account
            // Valid only for the same key, while OffersCache considers it fresh, for identical
            // access, and when the offers belong to the key's owner.
            val valid = entry.key == key && entitlementCache.isFresh(entry.at) && cached.access == access &&
                cached.offersOwner == key.owner
            if (valid) {
                return entry.account
            }
        }
        return null
    }

    fun clearError() {
        internalState.update { it.copy(error = null) }
    }

    fun configureBilling(appUserId: String?, owner: String) {
        // The SDK is configured once per process; later calls return without changes.
        if (Purchases.isConfigured) return
        if ("goog_REVENUECAT_API_KEY".isBlank()) {
            throw IllegalStateException("Check failed.")
        }
        // Apart from the guest owner configuring anonymously, a valid app user id is required.
        if ((appUserId != null || owner != guestOwner) && sanitizeAppUserId(appUserId) == null) {
            throw IllegalStateException("Check failed.")
        }
        val builder = PurchasesConfiguration.Builder(context, "goog_REVENUECAT_API_KEY")
            .showInAppMessagesAutomatically(false)
        if (appUserId != null) {
            // Without an id, the SDK is configured with no app user id of its own.
            builder.appUserID(appUserId)
        }
        Purchases.configure(builder.build())
        onBillingOwnerChanged(owner)
    }

    suspend fun fetchCreditProducts(userId: String): List<StoreProduct> = mutex.withLock {
        // Only the signed-in uid may load products; prepareAccess runs first so the products come
        // from that owner's billing identity.
        if (firebaseAuth.currentUser?.uid != userId) {
            throw IllegalStateException("Sign in to continue.")
        }
        prepareAccess()
        suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.getProducts(
                listOf("credits_small", "credits_medium", "credits_large"),
                ProductType.INAPP,
                object : GetStoreProductsCallback {
                    override fun onReceived(storeProducts: List<StoreProduct>) {
                        continuation.resume(storeProducts)
                    }

                    override fun onError(error: PurchasesError) {
                        continuation.resumeWithException(IllegalStateException(error.message))
                    }
                }
            )
        }
    }

    suspend fun prepareAccess() {
        if (migrationActive) {
            throw IllegalStateException("Your previous purchases are still being recovered. Please try again before starting another purchase.")
        }
        val owner = internalState.value.access.owner ?: guestOwner
        // Fast path: the SDK is already set up for this owner.
        if (Purchases.isConfigured && configuredUserId == owner) return
        // Lookup order: stored billing_id or original_purchase first, then the legacy record's
        // original billing id.
        var appUserId = getBillingId(owner)
        if (appUserId == null) {
            var record = legacyRecord
            if (record != null) {
                // After an explicit logout the legacy record is ignored. For a different owner it
                // also needs a matching signed-in user.
                if (prefs.getBoolean("explicit_logout", false)) {
                    record = null
                } else if (record.access.owner != owner) {
                    val user = firebaseAuth.currentUser
                    if (user == null || !matchesLegacyAccount(record, user.uid, user.email, user.isEmailVerified)) {
                        record = null
                    }
                }
            }
            appUserId = record?.originalRevenueCatId
        }
        // Active access with no billing id and nobody signed in cannot be tied to an identity, so
        // the method stops here instead of switching to an anonymous id.
        if (internalState.value.access.isAccessActiveAt(System.currentTimeMillis()) && appUserId == null &&
            firebaseAuth.currentUser == null
        ) {
            throw IllegalStateException("Your previous Pro access remains available. Sign in with the account used for your purchase to recover its identity.")
        }
        // A signed-in uid always takes precedence over any stored billing id.
        firebaseAuth.currentUser?.let { appUserId = it.uid }
        // The first setup goes through configureBilling, which also calls onBillingOwnerChanged.
        if (!Purchases.isConfigured) {
            configureBilling(appUserId, owner)
            return
        }
        // Reset before switching, so callbacks for the previous identity are dropped while the
        // switch runs.
        billingGeneration = Any()
        configuredUserId = null
        val id = appUserId
        // No id: an anonymous SDK user is fetched as is, and a named one is logged out. Same id:
        // fetch only. Different id: log in.
        val info = if (id == null) {
            if (Purchases.sharedInstance.isAnonymous) fetchCustomerInfo() else logOutPurchases()
        } else if (Purchases.sharedInstance.appUserID == id) {
            fetchCustomerInfo()
        } else {
            logInPurchases(id)
        }
        // Registering the owner comes before applying the info, because applyCustomerInfo requires
        // configuredUserId to equal the owner.
        onBillingOwnerChanged(owner)
        applyCustomerInfo(owner, info)
    }

    fun findLegacyBillingId(): String? {
        // Checks two preference files in order, and within each the .new key first; the first id
        // that passes sanitizing wins.
        for (name in listOf("com_revenuecat_purchases_preferences", context.packageName + "_preferences")) {
            val preferences = context.getSharedPreferences(name, 0)
            val id = sanitizeAppUserId(preferences.getString("com.revenuecat.purchases.goog_REVENUECAT_API_KEY.new", null))
                ?: sanitizeAppUserId(preferences.getString("com.revenuecat.purchases.goog_REVENUECAT_API_KEY", null))
            if (id != null) {
                return id
            }
        }
        return null
    }

    fun onAccountChanged(legacy: AccountRecord?, migrating: Boolean) {
        if (initialized) return
        initialized = true
        legacyRecord = legacy
        migrationActive = migrating
        // The pending-recovery flag is imported only once, guarded by its own imported flag.
        if (legacy != null && legacy.pendingProPurchaseRecovery &&
            !prefs.getBoolean("legacy_pending_pro_recovery_imported_v1", false)
        ) {
            prefs.edit().putBoolean("pending_pro_purchase_recovery_v1", true)
                .putBoolean("legacy_pending_pro_recovery_imported_v1", true).apply()
        }
        // The legacy billing id is captured once; later launches read the stored copy, which may
        // be null if none was found.
        if (legacy != null && !prefs.getBoolean("legacy_billing_captured", false)) {
            prefs.edit().putString("legacy_billing_id", findLegacyBillingId())
                .putBoolean("legacy_billing_captured", true).apply()
        }
        legacyBillingId = sanitizeAppUserId(prefs.getString("legacy_billing_id", null))
        val user = firebaseAuth.currentUser
        var record = legacy
        // The legacy record applies only without an explicit logout and, when someone is signed
        // in, only if it matches that user.
        if (legacy != null && !prefs.getBoolean("explicit_logout", false)) {
            if (user != null && !matchesLegacyAccount(legacy, user.uid, user.email, user.isEmailVerified)) {
                record = null
            }
        } else {
            record = null
        }
        // Owner precedence: signed-in uid, then the legacy record's owner, then the guest id.
        val owner = user?.uid ?: record?.access?.owner ?: guestOwner
        val access = mergeAccess(
            owner,
            System.currentTimeMillis(),
            loadAccess(owner),
            record?.access?.copy(owner = owner)
        )
        val profile = prefs.getString("profile:$owner", null)?.let { runCatching { JSONObject(it) }.getOrNull() }
        internalState.value = AccountState(
            ready = false,
            userId = user?.uid,
            displayName = user?.displayName ?: "",
            email = user?.email ?: "",
            photoUrl = user?.photoUrl?.toString() ?: "",
            access = access,
            profile = profile,
            hasCreditLinks = creditLinks(owner).isNotEmpty()
        )
        // Persisting at startup is best effort; a failed commit is ignored.
        runCatching { saveAccess(access) }
        // A legacy billing id from the SDK preferences is used only when a legacy record applies
        // or this owner was the last billing owner.
        val appUserId = getBillingId(owner) ?: record?.originalRevenueCatId ?: findLegacyBillingId()?.takeIf {
            record != null || prefs.getString("billing_owner", null) == owner
        }
        // No billing setup while migrating. Otherwise the SDK is configured with the found id,
        // falling back to the uid.
        if (!migrating && (appUserId != null || user != null)) {
            configureBilling(appUserId ?: user?.uid, owner)
        }
        if (user != null || appUserId != null) {
            // prepareAccess runs in the background with errors kept out of the state; offers are
            // prefetched only when access is not active.
            scope.launch { runAction({ prepareAccess() }, false) }
            if (!migrating && !access.isAccessActiveAt(System.currentTimeMillis())) {
                requestOffers()
            }
        }
    }

    /** The account whose offerings are cached (the battery screen's plans read them). */
    fun currentAccount(): AccountState? = state.value

    /** Loads the offerings for [userId]'s plans. */
    suspend fun loadPaywallOffers(userId: String): app.ui4.LoadedPaywallOffers? =
        requestOffers().await().let { app.ui4.LoadedPaywallOffers(it.offers, it.trialAvailable, it.error) }

    fun requestOffers(): Deferred<AccountState> {
        val cached = cachedOffers()
        if (cached != null) {
            debugLog("offers cache_hit")
            return CompletableDeferred(cached)
        }
        val current = offersKey()
        // The in-flight key leaves out the billing app user id, so an SDK id change alone does not
        // restart a running request; the cache check uses the full key.
        val key = OffersKey(current.owner, current.uid, null, current.tier)
        // Finished requests are never reused: a completed or failed Deferred leads to a new fetch.
        offersRequest?.takeIf { it.first == key && it.second.isActive }?.let { return it.second }
        val request = scope.async { fetchOffersState() }
        offersRequest = Pair(key, request)
        return request
    }

    /** [syncPurchases] and [requestOffers] under the names the purchase recovery (ProPurchaseRecoveryCoroutine) calls. */
    suspend fun syncPurchases2(): CustomerInfo = syncPurchases()
    fun fetchOffers(): Deferred<AccountState> = requestOffers()

    fun loadOfferings(): Deferred<Offerings> {
        val key = offersKey()
        // Unlike requestOffers, the full key, billing id included, decides reuse here.
        offeringsRequest?.takeIf { it.first == key && it.second.isActive }?.let { return it.second }
        val request = scope.async { fetchOfferings() }
        offeringsRequest = Pair(key, request)
        return request
    }

    fun completeMigrationSync(owner: String, info: CustomerInfo) {
        applyCustomerInfo(owner, info)
        // The marker key includes the hash of the current SDK app user id. The pending-recovery
        // flag is removed in the same synchronous commit.
        if (!prefs.edit()
                .putBoolean("rc_billing8_migration_sync_v1:" + Purchases.sharedInstance.appUserID.hashCode(), true)
                .remove("pending_pro_purchase_recovery_v1").commit()
        ) {
            throw IllegalStateException("Check failed.")
        }
    }

    fun grantUnlocked(owner: String, unlocked: Set<String>): Boolean {
        val current = internalState.value
        val access = current.access
        // True only when the state's user, the Firebase user and the access owner are all this
        // owner.
        if (current.userId == owner && firebaseAuth.currentUser?.uid == owner && access.owner == owner) {
            val updated = if (access.owner == owner) access.copy(unlocked = access.unlocked + unlocked) else access
            // Ids are only added, never removed; access is saved only when something new was
            // added.
            if (updated != access) {
                saveAccess(updated)
            }
            return true
        }
        return false
    }

    /**
     * The signed-in [owner]'s record lists an unlocked collection: that access is kept as legacy Pro,
     * which stays until billing confirms it. False when [owner] is not the signed-in owner.
     */
    fun grantLegacyCollections(owner: String): Boolean {
        val access = internalState.value.access
        if (firebaseAuth.currentUser?.uid != owner || access.owner != owner) return false
        // mergeAccess decides how the MigratedProPending entry combines with the current access.
        saveAccess(mergeAccess(owner, System.currentTimeMillis(), access, AccessState(AccessStatus.MigratedProPending, owner)))
        return true
    }

    fun getBillingId(owner: String): String? {
        // A stored billing_id wins over original_purchase. Both pass sanitizeAppUserId, so an
        // invalid value counts as missing.
        return sanitizeAppUserId(prefs.getString("billing_id:$owner", null))
            ?: sanitizeAppUserId(prefs.getString("original_purchase:$owner", null))
    }

    fun isGuestOwned(owner: String): Boolean {
        val guest = guestOwner
        val record = legacyRecord
        val loggedOut = prefs.getBoolean("explicit_logout", false)
        // The guest id is always guest-owned. Another owner counts only if it owns the legacy
        // record, which has no original billing id, and there was no explicit logout.
        if (owner != guest) {
            if (!loggedOut && record?.access?.owner == owner && record.originalRevenueCatId == null) {
                return true
            }
            return false
        }
        return true
    }

    /**
     * Bridges from the SDK callbacks to suspend calls; each uses Purchases.sharedInstance, so the
     * SDK must already be configured.
     */
    companion object {
        @Suppress("UNCHECKED_CAST")
        private fun customerInfoCallback(continuation: CancellableContinuation<CustomerInfo>) =
            ContinuationCallback(app.wallpaper.compose.CancellableContinuation(continuation as CancellableContinuation<Any?>), 0)

        /**
         * The continuation carries Any, and the result is cast to CustomerInfo on return.
         */
        suspend fun logInPurchases(appUserId: String): CustomerInfo = suspendCancellableCoroutine<Any> { continuation ->
            Purchases.sharedInstance.logIn(appUserId, CustomerInfoLoginCallback(continuation))
        } as CustomerInfo

        suspend fun syncPurchases(): CustomerInfo = suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.syncPurchases(customerInfoCallback(continuation))
        }

        suspend fun fetchCustomerInfo(): CustomerInfo = suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.getCustomerInfo(CacheFetchPolicy.FETCH_CURRENT, customerInfoCallback(continuation))
        }

        private suspend fun logOutPurchases(): CustomerInfo = suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.logOut(customerInfoCallback(continuation))
        }

        private suspend fun restoreCustomerInfo(): CustomerInfo = suspendCancellableCoroutine { continuation ->
            Purchases.sharedInstance.restorePurchases(customerInfoCallback(continuation))
        }
    }

    /**
     * Instance forwards, so callers holding the manager can reach the companion calls.
     */
    suspend fun logInPurchases(appUserId: String): CustomerInfo = BillingManager.logInPurchases(appUserId)

    suspend fun fetchCustomerInfo(): CustomerInfo = BillingManager.fetchCustomerInfo()

    /** Drops what this device keeps of [userId]'s account: its access, profile, billing ids, credit links and trial attempt. */
    fun clearLocalAccountData(userId: String) {
        val keys = listOf("access", "profile", "billing_id", "original_purchase", "credit_links", "trial_attempt", "trial_attempt_expiry")
        // Removes the per-user keys in one edit; streak progress lives in a separate preference
        // file and is removed there.
        prefs.edit().apply { keys.forEach { remove("$it:$userId") } }.apply()
        (context.applicationContext as One4WallApplication).getSharedPreferences("one4wall_streak", 0).edit().remove("progress:$userId").apply()
    }

    /** After the account is deleted, this device goes back to a fresh guest, as after a sign-out. */
    suspend fun resetAccount() = signOut()

    /** Re-syncs the account in the background; errors are shown only when reportErrors is set. */
    fun refresh(reportErrors: Boolean) {
        // The sync runs in the manager's scope, independent of the caller's lifetime.
        scope.launch { runAction({ syncAccount() }, reportErrors) }
    }

    /**
     * Brings billing to the current owner (unless legacy purchases are still being recovered),
     * syncs the signed-in user's profile with the backend, creating it on first sign-in, and marks
     * the account ready.
     */
    suspend fun refreshAccount() {
        // The finally marks the account ready even on failure or the early return, so anything
        // waiting for ready always proceeds.
        try {
            if (!migrationActive) prepareAccess()
            // The early return skips the profile sync, but the finally still runs.
            val user = firebaseAuth.f ?: return
            DeleteAccountTask(1, this, user).run()
        } finally {
            internalState.update { it.copy(ready = true) }
        }
    }

    /** Loads the offerings for the current account key and caches them with the account state. */
    suspend fun fetchOffersState(): AccountState {
        // prepareAccess runs before the key is taken, so the key reflects the billing identity
        // after any switch.
        prepareAccess()
        val key = offersKey()
        // Offerings for this key's device tier; those loaded for an account that changed meanwhile are not shown.
        val offerings = CatalogLoader(this, key).load()
        // offersOwner records whose offers these are; cachedOffers compares it with the key's
        // owner.
        internalState.update { it.copy(offers = offerings, offersOwner = key.owner) }
        val state = internalState.value
        // The time comes from elapsedRealtime, which wall-clock changes do not affect. isLoading
        // is stored as false so a cache hit never carries a loading flag.
        entitlementCache.entry = Snapshot(key, SystemClock.elapsedRealtime(), state.copy(isLoading = false))
        return state
    }

    /** Reports a completed store purchase to the backend for the signed-in user. */
    suspend fun submitPurchase(userId: String, productId: String, purchaseToken: String) {
        val response = api.sendRequest(
            "/api/user/purchase",
            JSONObject().put("product_id", productId).put("purchase_token", purchaseToken),
            userId = userId
        )
        // check throws IllegalStateException with this message when ok is missing or false.
        check(response.optBoolean("ok")) { "Your purchase could not be recorded. Please try again." }
    }

    /** Stores a binding under its key on the user's backend profile. */
    suspend fun syncBinding(binding: Any, userId: String, key: String) {
        // The binding is sent as its toString under the given key.
        val response = api.sendRequest("/api/user/update", JSONObject().put(key, binding.toString()), userId = userId)
        check(response.optBoolean("ok")) { "Your changes could not be synchronized. Please try again." }
        // The returned user is saved only if the same uid is still signed in after the request.
        if (firebaseAuth.currentUser?.uid == userId) {
            response.optJSONObject("user")?.let { saveProfile(userId, it) }
        }
    }

    /** The server allows the trial only with an explicit "allowed": true. */
    fun trialAllowed(response: JSONObject): Boolean = response.optBoolean("allowed", false)

    /**
     * The trial stays offered only to a ready, free owner that the trial check cleared, with no
     * subscription history and no legacy recovery running.
     */
    fun trialStillAllowed(
        access: AccessState,
        ready: Boolean,
        eligibleOwner: String?,
        hasSubscriptionHistory: Boolean?,
        migrating: Boolean
    ): Boolean = ready && !migrating && access.status == AccessStatus.ConfirmedFree &&
        access.owner != null && access.owner == eligibleOwner && hasSubscriptionHistory == false

    // ── The paywall's purchase (PurchaseCoroutine) and its trial lock (ProTrialCoroutine) ──
    /** Brings billing to the current owner before a purchase: the deferred sync of prepareAccess. */
    suspend fun runDeferredSync() = prepareAccess()

    /** The purchase funnel's events go to the app's analytics. */
    val purchaseTracker: Analytics get() = analytics

    fun purchaseAnalytics(): Analytics = analytics

    /** The backend client under the name the trial call uses. */
    val apiClient: ApiClient get() = api

    /** This device's id at the backend. */
    val deviceId: String get() = api.lazyRegistry.value.first

    /** The owners with a trial attempt reserved on this device. */
    val trialClaims: Set<String>
        get() = prefs.all.keys.filter { it.startsWith("trial_attempt:") }.map { it.removePrefix("trial_attempt:") }.toSet()

    /** Asks again whether the signed-in owner may still start the trial. */
    suspend fun refreshTrialEligibility() {
        // Without an owner, nothing changes.
        val owner = internalState.value.access.owner ?: return
        // isTrialEligible may sync the account under the mutex before it answers.
        val eligible = isTrialEligible(owner)
        internalState.update { it.copy(trialAvailable = eligible) }
    }

    /** Reserves the owner's one trial at the backend; the attempt id is the token that releases it. */
    suspend fun acquireLock(owner: String): String = reserveTrialAttempt(owner)

    /** Tells the backend how the trial attempt [token] ended ([action]), within 8 seconds. */
    suspend fun releaseLock(owner: String, action: String, token: String) =
        ProTrialCoroutine(this, action, token, owner).runWithTimeout()

    /** Customer info fetched after a failed purchase: kept as the current customer's when it is this owner's. */
    fun recordRecoveredCustomerInfo(owner: String, info: CustomerInfo) {
        // Only customerInfo is replaced; unlike applyCustomerInfo, access is not recalculated.
        if (internalState.value.access.owner == owner) internalState.update { it.copy(customerInfo = info) }
    }

    /** Whether [info] grants Pro now. */
    fun isProActive(info: CustomerInfo): Boolean = proEntitlement(info).hasPro
}
