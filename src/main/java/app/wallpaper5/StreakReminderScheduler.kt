package app.wallpaper5

import access.AccessState
import access.AccessStatus
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.StreakReminderWorker
import java.time.Instant
import java.time.ZoneId
import java.util.concurrent.TimeUnit

/**
 * Plans the streak reminder for the owner's progress and hands it to WorkManager as one unique
 * work: the earned Pro's expiry a day ahead, else, while today's downloads are under way, this
 * evening's nudge, and once they are done, tomorrow evening's. A plan already handed over is not
 * handed over again.
 */
class StreakReminderScheduler(private val context: Context) {
    private val prefs = context.getSharedPreferences("one4wall_streak", Context.MODE_PRIVATE)

    fun scheduleStreakReminder(owner: String, access: AccessState, progress: StreakProgress, now: Long) {
        val plan = plan(access, progress, now, ZoneId.systemDefault())
        // The expiry's reminder falls due at once in its last day: it is known by the expiry, so each later start does not post it again.
        val key = plan?.let { "$owner:${it.kind}:${if (it.kind == ReminderKind.Expiry) progress.proExpiryTime else it.at}" }
        if (prefs.getString(KEY_SCHEDULED, null) == key) return
        val workManager = WorkManager.getInstance(context)
        if (plan == null) {
            workManager.cancelUniqueWork(WORK)
        } else {
            // The channel must exist before the worker posts to it.
            if (Build.VERSION.SDK_INT >= 26) {
                context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                    NotificationChannel(CHANNEL, context.getString(R.string.streak_channel), NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
            val request = OneTimeWorkRequestBuilder<StreakReminderWorker>()
                .setInitialDelay((plan.at - now).coerceAtLeast(0L), TimeUnit.MILLISECONDS)
                .setInputData(workDataOf(
                    "owner" to owner, "kind" to plan.kind.name, "at" to plan.at, "expiry" to (progress.proExpiryTime ?: 0L)
                ))
                .build()
            workManager.enqueueUniqueWork(WORK, ExistingWorkPolicy.REPLACE, request)
        }
        prefs.edit().putString(KEY_SCHEDULED, key).apply()
    }

    companion object {
        const val WORK = "one4wall_streak_reminders"
        private const val CHANNEL = "streak-reminders"
        private const val KEY_SCHEDULED = "reminder_scheduled"
        private const val EVENING_HOUR = 19

        /** The reminder that [progress] calls for at [now], or null; the rules the reminder job checks again when it runs. */
        fun plan(access: AccessState, progress: StreakProgress, now: Long, zone: ZoneId): StreakReminderPlan? {
            if (access.status in setOf(AccessStatus.Unknown, AccessStatus.ConfirmedPro, AccessStatus.MigratedProPending)) return null
            val expiry = progress.proExpiryTime
            if (expiry != null && progress.hasProAt(now)) {
                return StreakReminderPlan(ReminderKind.Expiry, maxOf(now, expiry - 86_400_000L))
            }
            if (progress.currentStreak == 0 && progress.dailyDownloads == 0) return null
            // Today's six done: tomorrow evening's, which the job checks on that day's progress, so
            // that a day the app is not opened is reminded too.
            val day = Instant.ofEpochMilli(now).atZone(zone).toLocalDate().let { if (progress.dailyDownloads >= 6) it.plusDays(1) else it }
            val evening = day.atTime(EVENING_HOUR, 0).atZone(zone).toInstant().toEpochMilli()
            return if (now <= evening) StreakReminderPlan(ReminderKind.Daily, evening) else null
        }
    }
}
