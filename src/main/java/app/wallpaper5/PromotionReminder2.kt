/*
 * Runs a worker's reminder for a promotional offer and posts at most one notification. It first
 * syncs billing for the given profile and stops if the account owner is no longer uid. It then
 * waits up to 45 seconds for the promotion data. The notification goes out only when the latest
 * reminder due by parts still has this offer and start time and the worker has not been stopped.
 * Every path, including the early exits, returns a new x9.u_2.
 */
package app.wallpaper5

import android.app.Notification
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
import app.ui4.LocalizedStrings
import app.wallpaper3.PromotionLoader
import kotlinx.coroutines.withTimeoutOrNull
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.data.PromotionReminderWorker

internal class PromotionReminder2(
    private val app: One4WallApplication,
    private val profile: ProfileSyncResult,
    private val uid: String,
    private val offer: OfferType,
    private val startedAt: Long,
    private val worker: PromotionReminderWorker,
    private val parts: Long,
) {
    suspend fun run(): x9.u_2 {
        val billing = app.billing
        // The account is passed in before refresh, so the refresh works on this profile.
        billing.onAccountChanged(profile.profile, profile.needsRetry)
        // As at the app's start, the account is synced, so that it gets ready also in a process
        // that only this worker started.
        billing.refresh(false)
        // A reminder scheduled for a user who has since signed out is dropped here.
        if (app.billing.stateFlow.value.access.owner != uid) return x9.u_2()
        // Gives up when the promotion data is not ready within 45 seconds.
        if (withTimeoutOrNull(45_000L) { app.awaitPromotionSync(uid) } != true) return x9.u_2()
        // Latest offer that started no later than the cutoff.
        val active = PromotionLoader.loadPromotion(app, uid).buildReminders()
            .filter { it.at <= parts }
            .maxByOrNull { it.at }
        // With no reminder due, active is null and its offer cannot equal offer, so the method
        // returns. Example: reminders at 100 and 200 with parts 150 pick 100, which must also
        // equal startedAt.
        if (active?.offer != offer || active.at != startedAt || worker.isStopped) return x9.u_2()
        app.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
        // Notification channels exist only from Android O; creating a channel that already exists
        // updates its name instead of adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            app
                .getSystemService(NotificationManager::class.java)!!
                .createNotificationChannel(
                    NotificationChannel("promotions", app.getString(R.string.promotion_channel), NotificationManager.IMPORTANCE_DEFAULT)
                )
        }
        // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity and hands it the intent. The
        // extras tell it which owner and offer to open.
        val intent =
            Intent(app, MainActivity::class.java)
                .setAction("one4wall.OPEN_PROMOTION")
                .putExtra("promotion_owner", uid)
                .putExtra("promotion_offer", offer.name)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Fixed request code 4028 with FLAG_UPDATE_CURRENT makes a later reminder overwrite the
        // earlier PendingIntent's extras; FLAG_IMMUTABLE keeps the extras from being changed.
        val pending =
            PendingIntent.getActivity(app, 4028, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification =
            NotificationCompat.Builder(app, "promotions")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(LocalizedStrings.getLocalizedString(app, "special_offer"))
                .setContentText(app.getString(R.string.promotion_return))
                .setStyle(NotificationCompat.BigTextStyle().bigText(app.getString(R.string.promotion_return)))
                .setContentIntent(pending)
                .setAutoCancel(true)
                .setCategory(Notification.CATEGORY_RECOMMENDATION)
                .build()
        // Posting reuses id 4028, so a newer reminder replaces the visible one. From Android 13
        // the runtime POST_NOTIFICATIONS permission is also required.
        if (
            NotificationManagerCompat.from(app).areNotificationsEnabled() &&
            (
                Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
                    ContextCompat.checkSelfPermission(app, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED
                )
        ) NotificationManagerCompat.from(app).notify(4028, notification)
        return x9.u_2()
    }
}
