/*
 * Runs one promotion reminder as a WorkManager job. It reads the owner, offer type and due time
 * from the input data, then checks the timing and whether notifications can be posted. It loads
 * the app's stored state through LegacyStorageMigrator and passes all of it to
 * deliverPromotionReminder on the main thread. Bad input and caught failures return Success, so
 * WorkManager treats the job as finished and does not run it again.
 */
package cyvinix.wallpaper.one4wall.data

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.wallpaper5.LegacyStorageMigrator
import app.wallpaper5.OfferType
import core.deliverPromotionReminder
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// ── Promotion reminder delivery ──────────────────────────────────────────
//
// One-shot reminder for the time stored under "at". A run that fires early is
// retried; a run more than 48 hours late, or one that cannot post a
// notification, finishes without delivering.
class PromotionReminderWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val application = applicationContext as One4WallApplication
        val owner = inputData.getString("owner") ?: return Result.Success()
        // A missing or unknown offer name makes valueOf throw. runCatching turns that into null,
        // and the job ends.
        val offerType = runCatching {
            OfferType.valueOf(inputData.getString("offer").orEmpty())
        }.getOrNull() ?: return Result.Success()
        // If "at" is missing it defaults to 0, so the lateness check below always drops the run.
        val reminderTimeMillis = inputData.getLong("at", 0L)
        val now = System.currentTimeMillis()
        // For example, with at = t and now = t + 49 h, the lateness is 176,400,000 ms. That is
        // over 172,800,000 ms (48 × 3,600,000), so the run is dropped.
        if (now < reminderTimeMillis) return Result.Retry()
        // Reminders more than 48 hours late are dropped.
        if (now - reminderTimeMillis > 172_800_000L) return Result.Success()

        val notificationManager = NotificationManagerCompat.from(application)
        // Before API 33 there is no runtime notification permission, so only the channel-wide
        // enabled flag matters.
        val permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (!notificationManager.areNotificationsEnabled() || !permissionGranted) {
            return Result.Success()
        }

        val preferences = application.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
        return try {
            val sync = LegacyStorageMigrator(application).loadOrMigrate(now)
            if (sync.needsRetry) return Result.Success()
            // The value of this try expression is the Result that deliverPromotionReminder
            // returns.
            withContext(Dispatchers.Main.immediate) {
                deliverPromotionReminder(
                    application,
                    sync,
                    owner,
                    offerType,
                    reminderTimeMillis,
                    this@PromotionReminderWorker,
                    now,
                )
            }
        } catch (cause: CancellationException) {
            // Rethrowing keeps coroutine cancellation working. Without it, the generic catch below
            // would swallow the cancellation.
            throw cause
        } catch (e: SecurityException) {
            Result.Success()
        } catch (e: Exception) {
            Result.Success()
        }
    }
}
