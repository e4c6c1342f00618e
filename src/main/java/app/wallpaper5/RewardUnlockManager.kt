/*
 * Tracks which wallpapers the signed-in account has unlocked by watching rewarded ads, using the
 * backend reward-unlock endpoint. Unlock ids that come back from the backend are merged into a
 * PrefsStateStore. Full syncs run whenever the account state changes and whenever a default
 * network becomes available. selectWallpaper asks for the status of one wallpaper, and
 * recordReward claims a watched ad; both publish the result through state. Their replies are
 * dropped if owner() changed while the request ran.
 */
package app.wallpaper5

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.Network
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject
import store.PrefsStateStore
import java.util.concurrent.CancellationException

class RewardUnlockManager(
    context: Context,
    private val accounts: BillingManager,
    private val ads: AdManager,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Main.immediate runs
     * launched code in place when the caller is already on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val prefs: SharedPreferences =
        context.getSharedPreferences("one4wall_reward_unlocks", Context.MODE_PRIVATE)
    private var unlockJob: Job? = null
    private var applyJob: Job? = null
    /**
     * Set when a sync is requested while one is still running, so the running sync starts one more
     * when it finishes.
     */
    private var retryQueued = false
    private val selectionState = MutableStateFlow(RewardUnlockState())
    val state: StateFlow<RewardUnlockState> = selectionState.asStateFlow()
    /**
     * Any user id in this set makes owner() return null, which blocks every request.
     */
    private val excludedIds = LinkedHashSet<String>()
    /**
     * The store's functions read local unlocks from the account's access (only while its owner
     * matches), give the current owner, run an account-wide status query and grant unlocks.
     */
    private val store = PrefsStateStore(
        { user -> accounts.state.value.access.takeIf { it.owner == user }?.unlocked.orEmpty() },
        ::owner,
        { user -> claimReward(user, null, null) },
        accounts::grantUnlocked,
    )

    init {
        scope.launch { accounts.state.collectLatest { syncUnlocks() } }
        // If the service is missing (the !! throws) or registration fails, the error is swallowed
        // and syncs follow account changes only.
        runCatching {
            context.getSystemService(ConnectivityManager::class.java)!!
                .registerDefaultNetworkCallback(
                    object : ConnectivityManager.NetworkCallback() {
                        override fun onAvailable(network: Network) {
                            scope.launch { syncUnlocks() }
                        }
                    },
                )
        }
    }

    private fun findUnlock(owner: String, wallpaper: String) = store.find(owner, wallpaper)

    fun syncUnlocks() {
        val user = owner() ?: return
        // Example: a second request arrives during a running sync and only sets retryQueued. If
        // the first sync succeeds and the owner is unchanged, exactly one more sync then runs.
        unlockJob?.takeIf { it.isActive }?.let {
            retryQueued = true
            return
        }
        retryQueued = false
        unlockJob = scope.launch {
            // Any failure ends the sync quietly. A queued retry then waits for the next trigger.
            val ok = runCatching { claimReward(user, null, null).also { store.merge(user, it.unlocked) } }.isSuccess
            if (ok && user == owner() && retryQueued) {
                // Cleared before the recursive call, so the isActive check does not see this
                // still-running job and queue yet another retry.
                unlockJob = null
                syncUnlocks()
            }
        }
    }

    fun selectWallpaper(wallpaper: String) {
        // A status reply for an earlier wallpaper can no longer overwrite this selection.
        applyJob?.cancel()
        val user = owner()
        selectionState.value = RewardUnlockState(user, wallpaper, loading = user != null)
        if (user == null) return
        applyJob = scope.launch {
            val remaining = try {
                claimReward(user, wallpaper, null)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
            // Drops the reply if the account switched or another wallpaper was selected meanwhile.
            if (user != owner() || selectionState.value.wallpaper != wallpaper) return@launch
            // The status also lists the account's unlocks, as a sync does.
            remaining?.let { store.merge(user, it.unlocked) }
            // On failure, the previous remaining and eligible values are kept and error is set.
            selectionState.value = remaining?.let {
                selectionState.value.copy(
                    remaining = it.remaining,
                    eligible = it.eligible,
                    loading = false,
                    error = null,
                )
            } ?: selectionState.value.copy(
                loading = false,
                error = "",
            )
        }
    }
    /**
     * A rewarded ad for [wallpaper] was watched to its end: the backend records the claim for
     * [eventId] (once per ad), and the wallpaper joins the account's unlocks.
     */
    fun recordReward(wallpaper: String, eventId: String) {
        val user = owner() ?: return
        // Stops a pending status query from overwriting the claim's outcome.
        applyJob?.cancel()
        selectionState.value = selectionState.value.copy(owner = user, wallpaper = wallpaper, loading = true, error = null)
        // The claim is not applyJob: the sheet opened again (selectWallpaper) cancels only a status query.
        scope.launch {
            val result = try {
                Result.success(claimReward(user, wallpaper, eventId))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Result.failure(e)
            }
            // Only a change of owner discards the result; a different current wallpaper does not.
            if (user != owner()) return@launch
            result.onSuccess { store.merge(user, it.unlocked) }
            val remote = result.getOrNull()
            // An ApiException supplies its message; any other failure sets an error with no
            // message.
            selectionState.value = selectionState.value.copy(
                loading = false,
                remaining = remote?.remaining ?: selectionState.value.remaining,
                eligible = remote?.eligible ?: selectionState.value.eligible,
                error = result.exceptionOrNull()?.let { (it as? ApiException)?.message ?: "" },
            )
        }
    }

    /** Drops the reward unlocks kept for [userId] (its account was deleted). */
    fun clearAccount(userId: String) {
        // Removes every key whose colon-separated parts include userId. For example, "x:abc:y"
        // matches "abc", but "x:abcd" does not. The write itself is asynchronous.
        prefs.edit().apply { prefs.all.keys.filter { it.split(':').contains(userId) }.forEach(::remove) }.apply()
    }

    /** The current selection (ReferenceInvoker kind 7). */
    fun current() = selectionState.value

    /**
     * A null wallpaper matches only a selection whose wallpaper is also null.
     */
    fun isSelected(owner: String, wallpaper: String?) =
        owner() == owner && selectionState.value.owner == owner &&
            selectionState.value.wallpaper == wallpaper

    /**
     * Null when no user is set, the id is excluded, or FirebaseAuth's current user differs from
     * the account state.
     */
    fun owner() =
        accounts.state.value.userId?.takeIf { it !in excludedIds && accounts.firebaseAuth.currentUser?.uid == it }

    /**
     * A null eventId sends "status" and otherwise "claim". org.json leaves out keys whose value is
     * null. Every check failure or JSON error propagates to the caller.
     */
    suspend fun claimReward(owner: String, wallpaper: String?, eventId: String?) =
        accounts.apiClient
            .sendRequest(
                "/api/user/reward-unlock",
                JSONObject()
                    .put("action", if (eventId == null) "status" else "claim")
                    .put("wallpaper_id", wallpaper)
                    .put("event_id", eventId),
                owner,
            )
            .let { response ->
                check(response.optBoolean("ok") && response.optInt("protocol") == 1) { "unlock_unavailable" }
                val remaining = response.getInt("remaining")
                // Remaining must be between 0 and 10, so 11 throws IllegalStateException.
                check(remaining in 0..10)
                with(response.getJSONArray("unlocked")) {
                    val ids = (0 until length()).map { get(it).toString() }.toSet()
                    // Each id must be 1 to 18 digits with no leading zero: "42" passes and "042"
                    // fails.
                    check(ids.all { it.matches(Regex("[1-9][0-9]{0,17}")) })
                    RewardUnlockRemote(
                        remaining, response.getBoolean("eligible"),
                        ids, response.getBoolean("already_unlocked"),
                    )
                }
            }
}
