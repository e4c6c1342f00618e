/*
 * Stores each owner's streak record as JSON in SharedPreferences under "progress:<owner>" and
 * publishes the signed-in owner's progress as a BrowseTabs value on stateFlow. refresh runs when
 * the account's owner or readiness changes, when its streak expiry changes, and on each return to
 * the foreground. Every write goes through saveProgress, which first rolls the progress to today.
 * For the current owner it then updates streakState, pushes the pro expiry into BillingManager and
 * plans a reminder.
 */
package app.wallpaper5

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import access.AccessStatus

import java.time.ZoneId

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.json.JSONObject

class StreakRepository(
    context: Context,
    val accounts: BillingManager,
) {
    val prefs: SharedPreferences = context.getSharedPreferences("one4wall_streak", Context.MODE_PRIVATE)
    val reminderScheduler = StreakReminderScheduler(context)
    val streakState = MutableStateFlow(BrowseTabs())
    val stateFlow: StateFlow<BrowseTabs> = streakState.asStateFlow()

    init {
        // Main.immediate keeps every collector, and so each refresh with its synchronous commit,
        // on the main thread.
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        scope.launch {
            accounts.stateFlow
                .map { it.access.owner to it.ready }
                .distinctUntilChanged()
                .collect { refresh() }
        }
        scope.launch {
            accounts.stateFlow
                .map { it.access.streakExpiryMs }
                .distinctUntilChanged()
                .collect { refresh() }
        }
        // Each return to the foreground rolls the record to today, which plans a new day's reminder.
        scope.launch {
            // Lifecycle observers must be added on the main thread, and a newly added one is
            // brought up to the current state, so ON_START arrives at once if the app is already
            // in the foreground.
            ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) refresh()
            })
        }
    }

    fun refresh() {
        val accountState = accounts.stateFlow
        val owner = accountState.value.access.owner
        if (owner == null || !accountState.value.ready) {
            return
        }
        try {
            val record = loadProgress(owner)
            val progress = record.progress
            val localExpiry = progress.proExpiryTime
            // Keep whichever pro expiry is later, the stored one or the account's while it runs (an ended one,
            // as a legacy record brings back at each start, would clear the streak again).
            val accountExpiry = accountState.value.access.streakExpiryMs?.takeIf { it > System.currentTimeMillis() }
            val latestExpiry = maxOf(localExpiry ?: 0L, accountExpiry ?: 0L)
            // Example: a stored expiry of 5000 and an account expiry of 9000 still ahead give 9000
            // and force a write; with no stored expiry and an ended account one, the result is
            // null and nothing is forced.
            val expiry = if (latestExpiry <= 0L) null else latestExpiry
            saveProgress(owner, record.copy(progress = progress.copy(proExpiryTime = expiry)), expiry != localExpiry)
        } catch (e: Exception) {
            // Any failure, such as corrupt stored JSON or a failed commit, passes the published
            // state through toFailed instead of throwing.
            streakState.value = streakState.value.toFailed()
        }
    }

    /**
     * A wallpaper was downloaded: it counts toward today's six, and the seventh completed day in a
     * row earns Pro days (StreakProgress.updateStreak); downloads during a trial don't count.
     */
    fun recordDownload() {
        val account = accounts.stateFlow.value
        val owner = account.access.owner ?: return
        if (!account.ready) return
        val now = System.currentTimeMillis()
        val record = loadProgress(owner)
        // Trial counts only when the status is TrialPro and access is still active at this moment.
        val trial = account.access.status == AccessStatus.TrialPro && account.access.isAccessActiveAt(now)
        // Unlike refresh, errors here are not caught and reach the caller; force is true, so the
        // record is always written.
        saveProgress(owner, record.copy(progress = record.progress.updateStreak(now, ZoneId.systemDefault(), trial)), true)
    }

    /** [loadProgress], [saveProgress] and [streakState] under the names the streak's ad reward (CacheEntryWriter) calls. */
    fun load(owner: String): StreakRecord = loadProgress(owner)
    fun save(owner: String, record: StreakRecord, force: Boolean) = saveProgress(owner, record, force)
    /**
     * Same object as streakState, so writes through it show on stateFlow.
     */
    val syncState: MutableStateFlow<BrowseTabs> get() = streakState

    fun loadProgress(owner: String): StreakRecord {
        // A missing entry yields an empty record, which is stored only when a later save writes
        // it.
        val raw = prefs.getString("progress:$owner", null) ?: return StreakRecord(
            progress = StreakProgress(),
            events = emptyList(),
        )
        val json = JSONObject(raw)
        return StreakRecord(
            progress = UsageParser.parseUsage(json.getJSONObject("progress")),
            events = json.optJSONArray("events")?.toStringSet()?.map { it.toLong() } ?: emptyList(),
        )
    }

    fun saveProgress(
        owner: String,
        record: StreakRecord,
        force: Boolean,
    ) {
        val now = System.currentTimeMillis()
        val current = record.progress.rollToDay(now, ZoneId.systemDefault())
        val normalizedRecord = record.copy(progress = current)

        // Without force, a write happens only when rolling to today changed the record.
        if (force || normalizedRecord != record) {
            // commit writes synchronously; check throws IllegalStateException if it reports
            // failure, which also skips the publish below.
            check(prefs.edit().putString("progress:$owner", normalizedRecord.toJson().toString()).commit())
        }
        if (accounts.stateFlow.value.access.owner == owner) {
            streakState.value = BrowseTabs(owner, current, now)
            val streakExpiryMs = current.proExpiryTime
            accounts.applyStreakProExpiry(owner, streakExpiryMs)
            // Reminder scheduling failures are ignored.
            runCatching {
                reminderScheduler.scheduleStreakReminder(owner, accounts.stateFlow.value.access, current, now)
            }
        }
    }
}
