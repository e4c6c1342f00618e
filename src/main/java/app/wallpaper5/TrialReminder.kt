/*
 * Keeps a trial-end reminder in step with the billing account. Each account state runs sync, which
 * finds the current trial in the customer info, publishes whether to ask the user, whether the
 * reminder is on and whether notifications are allowed, and then enqueues or cancels one unique
 * WorkManager job. Choices are stored per trial hash, together with the current owner and the key
 * last scheduled, so a new owner clears the old work and notification.
 */
package app.wallpaper5

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker
import java.util.concurrent.TimeUnit
import app.wallpaper3.SubscriptionUtils.findActiveTrial
import core.canSendTrialReminders
import core.createNotificationChannel
import access.AccessStatus
import access.TrialReminder as TrialInfo

/** Schedules an optional reminder two days before a free trial ends. */
class TrialReminder(
    private val context: Context,
    private val accounts: BillingManager
) {
    private val prefs = context.getSharedPreferences("one4wall_trial_reminder", Context.MODE_PRIVATE)
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val _state = MutableStateFlow(TrialReminderState())
    val state = _state.asStateFlow()
    /**
     * Key of the trial last handed to WorkManager, so that repeated account states
     * with the same outcome don't enqueue or cancel the work again.
     */
    private var synced = false
    private var scheduledKey: String? = null

    init {
        // Every emission of the account state, including the current one on collection, runs sync
        // on the main thread.
        scope.launch { accounts.state.collect { sync(it) } }
    }

    fun setReminderEnabled(trial: TrialInfo, enabled: Boolean) {
        // A toggle for a trial that is no longer the one shown, or that belongs to another owner,
        // is ignored.
        if (_state.value.trial != trial || accounts.state.value.access.owner != trial.owner) return
        prefs.edit()
            .putBoolean("asked:${trial.hash()}", true)
            .putBoolean("enabled:${trial.hash()}", enabled)
            .apply()
        sync(accounts.state.value)
    }

    /** The settings toggle's form of [setReminderEnabled]: the choice for the trial shown now, if there is one. */
    fun setEnabled(enabled: Boolean, accounts: BillingManager) {
        val trial = _state.value.trial ?: return
        // This check reads the passed manager, which shadows the field; setReminderEnabled then
        // checks the field's state as well.
        if (accounts.state.value.access.owner == trial.owner) setReminderEnabled(trial, enabled)
    }

    /** Re-syncs the local reminder state and, during a trial, refreshes the account. */
    fun refresh() {
        sync(accounts.state.value)
        if (accounts.state.value.access.status == AccessStatus.TrialPro) {
            accounts.refresh(reportErrors = false)
        }
    }

    private fun sync(account: AccountState) {
        // Until the account is ready, the published state and the scheduled work are left
        // untouched.
        if (!account.ready) return
        val customer = account.customerInfo
        val access = account.access
        val storedOwner = prefs.getString(KEY_ACTIVE_OWNER, null)
        val owner = access.owner
        val status = access.status
        // A different owner clears the scheduled work, any shown reminder and the state.
        if (storedOwner != owner) {
            if (prefs.contains(KEY_SCHEDULED)) {
                WorkManager.getInstance(context).cancelUniqueWork(WORK)
            }
            NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
            prefs.edit().putString(KEY_ACTIVE_OWNER, owner).remove(KEY_SCHEDULED).apply()
            // Resetting synced makes the next step reach WorkManager even if the new key equals
            // the old one.
            scheduledKey = null; synced = false
            _state.value = TrialReminderState()
        }
        val now = System.currentTimeMillis()
        // While customer info is still missing during an active trial, trial would be null and the
        // work cancelled, so sync waits instead.
        if (status == AccessStatus.TrialPro && access.isAccessActiveAt(now) && customer == null) return

        val trial = if (owner == null || status != AccessStatus.TrialPro) null else {
            // A trial counts only if it is active for this owner now and its reminder is due.
            customer?.findActiveTrial(owner, now)?.takeIf { it.isReminderDue(now) }
        }
        val permission = canSendTrialReminders(context)
        val enabled = trial != null && prefs.getBoolean("enabled:${trial.hash()}", false)
        val delivered = trial != null && prefs.getBoolean("delivered:${trial.hash()}", false)
        // Ask only for a current trial that was neither asked about nor delivered yet.
        val shouldRequest = trial != null && !delivered &&
            !prefs.getBoolean("asked:${trial.hash()}", false)
        _state.value = TrialReminderState(trial, enabled, permission, shouldRequest)

        // Work is scheduled only when the user enabled it, notifications are permitted and the
        // reminder wasn't delivered.
        val scheduledTrial = trial?.takeIf { enabled && permission && !delivered }
        // Without an enabled trial, a reminder already shown is removed.
        if (trial == null || !enabled) NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
        val key = scheduledTrial?.hash()
        // Skips the WorkManager step when this instance already handled the same key.
        if (synced && scheduledKey == key) return
        synced = true; scheduledKey = key
        // If nothing is scheduled now and nothing was stored, there is no work to cancel.
        if (scheduledTrial == null && !prefs.contains(KEY_SCHEDULED)) return

        val workManager = WorkManager.getInstance(context)
        if (scheduledTrial == null) {
            workManager.cancelUniqueWork(WORK)
        } else {
            // For example, with the trial ending 432,000,000 ms from now, the delay is 432,000,000
            // − 172,800,000 = 259,200,000 ms (three days); with one day left, the delay is 0.
            val trialEnd = scheduledTrial.expiryMs
            createNotificationChannel(context)
            val request = OneTimeWorkRequestBuilder<TrialReminderWorker>()
                // Two days before the trial ends, or right away once that point has passed.
                .setInitialDelay(
                    (trialEnd - REMINDER_LEAD_MS - now).coerceAtLeast(0),
                    TimeUnit.MILLISECONDS
                )
                .setConstraints(Constraints(NetworkType.CONNECTED))
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 30, TimeUnit.MINUTES)
                .setInputData(Data.Builder()
                    .putString("owner", scheduledTrial.owner)
                    .putString("product", scheduledTrial.product)
                    .putLong("expiry", trialEnd)
                    .build())
                .build()
            // KEEP leaves a pending request for the same trial with its delay and retries; a
            // different trial replaces it.
            workManager.enqueueUniqueWork(
                WORK,
                if (prefs.getString(KEY_SCHEDULED, null) == key) ExistingWorkPolicy.KEEP
                else ExistingWorkPolicy.REPLACE,
                request
            )
        }
        // A null key removes the entry, so a later contains check sees nothing scheduled.
        prefs.edit().putString(KEY_SCHEDULED, key).apply()
    }

    /**
     * REMINDER_LEAD_MS is 48 × 3,600,000 ms, that is, two days.
     */
    companion object { private const val KEY_ACTIVE_OWNER = "active_owner"; private const val KEY_SCHEDULED = "scheduled"; private const val WORK = "one4wall-trial-end-reminder"; private const val NOTIFICATION_ID = 7348; private const val REMINDER_LEAD_MS = 172_800_000L }
}
