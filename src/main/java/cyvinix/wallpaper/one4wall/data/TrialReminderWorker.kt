package cyvinix.wallpaper.one4wall.data

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import core.canSendTrialReminders
import core.deliverTrialReminder
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import java.util.concurrent.CancellationException
import access.TrialReminder

// ── Trial reminder delivery ──────────────────────────────────────────────
// Delivers the reminder for a trial of the stored product before its expiry.
// A run that is not due finishes without delivering; a due run while expiry
// is still more than 48 hours away is retried. Delivery is bounded by a
// 75-second timeout, and a timeout is retried.
private const val TRIAL_REMINDER_RETRY_GRACE_MS = 48L * 60L * 60L * 1000L
private const val TRIAL_REMINDER_DELIVERY_TIMEOUT_MS = 75_000L

class TrialReminderWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val owner = inputData.getString("owner") ?: return Result.Success()
        val product = inputData.getString("product") ?: return Result.Success()
        val expiry = inputData.getLong("expiry", 0L)
        val reminder = TrialReminder(owner, product, expiry)
        val now = System.currentTimeMillis()
        // Only a due reminder goes on to the checks below.
        if (!reminder.isReminderDue(now)) return Result.Success()
        // Retry while expiry is still more than 48 hours away.
        if (!reminder.isReminderDue(now) || now < expiry - TRIAL_REMINDER_RETRY_GRACE_MS) {
            return Result.Retry()
        }
        // If trial reminders cannot be sent, a retry would not help, so the work finishes.
        if (!canSendTrialReminders(applicationContext)) return Result.Success()

        try {
            withTimeout(TRIAL_REMINDER_DELIVERY_TIMEOUT_MS) {
                deliverTrialReminder(this@TrialReminderWorker, reminder)
            }
        } catch (e: TimeoutCancellationException) {
            return Result.Retry()
        } catch (cause: CancellationException) {
            throw cause
        } catch (e: SecurityException) {
            return Result.Success()
        } catch (e: Exception) {
            return Result.Retry()
        }
        return Result.Success()
    }
}
