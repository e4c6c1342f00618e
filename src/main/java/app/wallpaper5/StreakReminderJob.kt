/*
 * Builds and posts a streak reminder notification from a background job, then returns a fresh
 * x9.u_2 on every path. run first hands the synced profile to the user repository and only then
 * reads the repository state, so the access check sees the new profile. The user's stored progress
 * JSON is rolled to the current day in the system time zone. reminderType picks the "Expiry" or
 * "Daily" branch, and each branch either bails out or yields the title and body. The text is shown
 * through a PendingIntent and a notification that share id 4027.
 */
package app.wallpaper5

import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.pager.MathUtils
import app.ui4.LocalizedStrings
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.StreakReminderWorker
import org.json.JSONObject
import access.AccessStatus
import java.time.ZoneId
import kotlin.math.max

class StreakReminderJob(
    private val application: One4WallApplication,
    private val reminderData: ProfileSyncResult,
    private val worker: StreakReminderWorker,
    private val userId: String,
    private val nowMillis: Long,
    private val reminderType: String
) {
    fun run(): x9.u_2 {
        val userRepository = application.userRepository
        userRepository.onAccountChanged(reminderData.profile, reminderData.needsRetry)
        val state = application.userRepository.stateFlow.value
        // Goes on only while the worker is still running, the access owner is this user and the
        // status is none of the three listed.
        if (!worker.isStopped && state.access.owner == userId && !setOf(
                AccessStatus.Unknown,
                AccessStatus.ConfirmedPro,
                AccessStatus.MigratedProPending
            ).contains(state.access.status)
        ) {
            val preferences = application.getSharedPreferences("one4wall_streak", 0)
            // Progress is stored per user; with no entry, nothing is posted.
            val rawProgress = preferences.getString("progress:$userId", null)
            if (rawProgress != null) {
                val usage = UsageParser.parseUsage(JSONObject(rawProgress).getJSONObject("progress"))
                val zoneId = ZoneId.systemDefault()
                // Every later check uses this day-rolled snapshot rather than the raw parsed
                // usage.
                val streak = usage.rollToDay(nowMillis, zoneId)
                val expiryTime = streak.proExpiryTime
                val currentStreak = streak.currentStreak
                val (title, body) = when (reminderType) {
                    "Expiry" -> {
                        // Fires only while pro is still active, the expiry equals the value
                        // scheduled into the worker input (0 if absent), and it is at most
                        // 86,400,000 ms (24 h) away. For example, an expiry 30 h ahead is skipped.
                        if (!streak.hasProAt(nowMillis)) return x9.u_2()
                        val workerExpiry = worker.inputData.getLong("expiry", 0L)
                        if (expiryTime == null || expiryTime != workerExpiry || expiryTime - nowMillis > 86_400_000L) {
                            return x9.u_2()
                        }
                        LocalizedStrings.getLocalizedString(application, "streak_notif_pro_expiry_title") to
                            LocalizedStrings.getLocalizedString(application, "streak_notif_pro_expiry_body")
                    }

                    "Daily" -> {
                        val dailyDownloads = streak.dailyDownloads
                        // Skips pro users, days with 6 or more downloads already, and users with
                        // neither a streak nor a download today.
                        if (streak.hasProAt(nowMillis) || dailyDownloads >= 6 || currentStreak == 0 && dailyDownloads == 0) {
                            return x9.u_2()
                        }
                        // Worked example: streak 5 gives daysLeft 2, so the close body is used.
                        // With 2 downloads that body gets remaining "4", day "6" and daysLeft "2".
                        val daysLeft = 7 - currentStreak
                        val reminderBody = if (daysLeft <= 2) {
                            LocalizedStrings.getLocalizedString(
                                application,
                                "streak_notif_body_close",
                                Pair("remaining", (6 - dailyDownloads).toString()),
                                Pair("day", (currentStreak + 1).toString()),
                                Pair("daysLeft", daysLeft.toString())
                            )
                        } else {
                            LocalizedStrings.getLocalizedString(
                                application,
                                "streak_notif_body",
                                Pair("remaining", (6 - dailyDownloads).toString()),
                                Pair("streak", max(1, currentStreak).toString())
                            )
                        }
                        // The title key comes from m3.m_2.g with the streak clamped to 1..6, so a
                        // streak of 9 uses the same key as 6.
                        LocalizedStrings.getLocalizedString(
                            application,
                            m3.m_2.g(MathUtils.clamp(currentStreak, 1, 6), "streak_notif_title_")
                        ) to reminderBody
                    }

                    else -> return x9.u_2()
                }
                // Request code 4027 with UPDATE_CURRENT makes a later reminder refresh the same
                // pending intent rather than add another.
                val contentIntent = PendingIntent.getActivity(
                    application,
                    4027,
                    Intent(application, MainActivity::class.java)
                        .setAction("one4wall.OPEN_STREAK")
                        // CLEAR_TOP | SINGLE_TOP
                        .addFlags(67108864 or 536870912),
                    // IMMUTABLE | UPDATE_CURRENT
                    67108864 or 134217728
                )
                val notification = NotificationCompat.Builder(application, "streak-reminders")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(title)
                    .setContentText(body)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    .setCategory(NotificationCompat.CATEGORY_REMINDER)
                    .setContentIntent(contentIntent)
                    .setAutoCancel(true)
                    .build()
                // On API 33 and up, the post also needs the runtime POST_NOTIFICATIONS grant; if
                // either check fails, nothing is shown and the return value is the same.
                if (NotificationManagerCompat.from(application).areNotificationsEnabled() &&
                    (Build.VERSION.SDK_INT < 33 || ContextCompat.checkSelfPermission(
                        application,
                        "android.permission.POST_NOTIFICATIONS"
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    // Reusing id 4027 replaces any earlier streak reminder instead of stacking a
                    // second one.
                    NotificationManagerCompat.from(application).notify(4027, notification)
                }
                return x9.u_2()
            }
            return x9.u_2()
        }
        return x9.u_2()
    }
}
