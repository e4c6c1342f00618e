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
import app.wallpaper5.LegacyStorageMigrator
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.TrialReminderWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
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
 * product is the active subscription, its reminder is enabled and not yet delivered, and the trial
 * ends within two days. The delivered flag is committed before posting.
 */
suspend fun deliverTrialReminder(worker: TrialReminderWorker, reminder: TrialReminder) = withContext(Dispatchers.Main) {
    // A stopped worker reads no state and never posts.
    if (worker.isStopped) return@withContext
    val context = worker.applicationContext as One4WallApplication
    // As at the app's start, the account is brought up and synced (a process that only this
    // worker started has none yet), and its trial is awaited within the worker's timeout.
    val sync = withContext(Dispatchers.IO) { LegacyStorageMigrator(context).loadOrMigrate(System.currentTimeMillis()) }
    context.billingManager.onAccountChanged(sync.profile, sync.needsRetry)
    context.billingManager.refresh(false)
    context.trialReminder.state.first { it.trial != null }
    val latest = context.trialReminder.state.value.trial
    val expiresAt = reminder.expiryMs
    val now = System.currentTimeMillis()
    val activeProductId = context.billingManager.state.value.customerInfo?.subscriptionsByProductIdentifier?.values
        ?.firstOrNull { it.isActive }?.productIdentifier?.substringBefore(':')
    val prefs = context.getSharedPreferences("one4wall_trial_reminder", Context.MODE_PRIVATE)
    val key = reminder.hash()
    if (reminder != latest || activeProductId != reminder.product || !prefs.getBoolean("enabled:$key", false) ||
        !canSendTrialReminders(context) || prefs.getBoolean("delivered:$key", false) ||
        now >= expiresAt || now < expiresAt - 172_800_000L
    ) return@withContext
    createNotificationChannel(context)
    val body = context.getString(
        R.string.trial_reminder_body,
        DateFormat.getDateInstance(DateFormat.MEDIUM, context.resources.configuration.locales.get(0)).format(Date(expiresAt))
    )
    // The same PendingIntent opens the store's subscription page on tap and from the action.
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
        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE)
        .setTimeoutAfter((expiresAt - now).coerceAtLeast(1L))
        .setOnlyAlertOnce(true)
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
