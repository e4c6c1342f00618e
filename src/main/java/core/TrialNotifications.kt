package core

import access.TrialReminder
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.wallpaper3.SubscriptionUtils
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.DateFormat
import java.util.Date

private const val CHANNEL = "trial_end_reminders"
private const val NOTIFICATION_ID = 7348

/** Notifications are allowed for the app (and, from Android 13, the permission is granted). */
fun canSendTrialReminders(context: Context): Boolean =
    NotificationManagerCompat.from(context).areNotificationsEnabled() &&
        (Build.VERSION.SDK_INT < 33 ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED)

fun createNotificationChannel(context: Context) {
    if (Build.VERSION.SDK_INT >= 26) {
        context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(
            NotificationChannel(CHANNEL, context.getString(R.string.trial_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT)
        )
    }
}

/**
 * Posts the trial-ending reminder once: only while the account's current trial is this one, its
 * reminder is enabled and not yet delivered. The delivered flag is committed before posting.
 */
suspend fun deliverTrialReminder(worker: TrialReminderWorker, reminder: TrialReminder) = withContext(Dispatchers.Main) {
    if (worker.isStopped) return@withContext
    val context = worker.applicationContext
    val current = (context as One4WallApplication).trialReminder.state.value
    val prefs = context.getSharedPreferences("one4wall_trial_reminder", Context.MODE_PRIVATE)
    val key = reminder.hash()
    if (current.trial != reminder || !prefs.getBoolean("enabled:$key", false) || prefs.getBoolean("delivered:$key", false)) {
        return@withContext
    }
    createNotificationChannel(context)
    val body = context.getString(R.string.trial_reminder_body, DateFormat.getDateInstance(DateFormat.LONG).format(Date(reminder.expiryMs)))
    val manage = PendingIntent.getActivity(
        context, NOTIFICATION_ID,
        Intent(Intent.ACTION_VIEW, SubscriptionUtils.buildManageSubscriptionUri(context, reminder.product)),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, CHANNEL)
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(context.getString(R.string.trial_reminder_title))
        .setContentText(body)
        .setStyle(NotificationCompat.BigTextStyle().bigText(body))
        .setContentIntent(manage)
        .addAction(0, context.getString(R.string.trial_manage_subscription), manage)
        .setCategory(NotificationCompat.CATEGORY_REMINDER)
        .setTimeoutAfter((reminder.expiryMs - System.currentTimeMillis()).coerceAtLeast(1L))
        .setAutoCancel(true)
        .build()
    if (prefs.edit().putBoolean("delivered:$key", true).commit()) {
        try {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            // A refused post leaves the reminder undelivered for a later run.
            prefs.edit().remove("delivered:$key").apply()
        }
    }
}
