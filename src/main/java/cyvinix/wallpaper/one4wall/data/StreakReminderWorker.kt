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
import core.deliverStreakReminder
import cyvinix.wallpaper.one4wall.One4WallApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

// ── Streak reminder delivery ─────────────────────────────────────────────
// One-shot reminder of the kind stored under "kind", due at the time stored
// under "at". A run that fires early is retried; a run more than 6 hours
// late, or one that cannot post a notification, finishes without delivering.
// Unexpected errors during delivery are retried.
class StreakReminderWorker(context: Context, parameters: WorkerParameters) :
    CoroutineWorker(context, parameters) {

    override suspend fun doWork(): Result {
        val application = applicationContext as One4WallApplication
        // A missing owner or kind cannot be repaired by running again, so the work ends here.
        val owner = inputData.getString("owner") ?: return Result.Success()
        val kindName = inputData.getString("kind") ?: return Result.Success()
        val now = System.currentTimeMillis()
        // Reminders more than 6 hours late are dropped.
        val intendedAt = inputData.getLong("at", 0L)
        if (now < intendedAt) return Result.Retry()
        if (now - intendedAt > 21_600_000L) return Result.Success()

        val notificationManager = NotificationManagerCompat.from(application)
        val permissionGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(application, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (!notificationManager.areNotificationsEnabled() || !permissionGranted) {
            return Result.Success()
        }

        val preferences = application.getSharedPreferences("one4wall_native_preferences", Context.MODE_PRIVATE)
        return try {
            val sync = LegacyStorageMigrator(application).loadOrMigrate(now)
            // A storage result that needs retrying ends this run without delivering and without
            // another attempt.
            if (sync.needsRetry) return Result.Success()
            withContext(Dispatchers.Main.immediate) {
                deliverStreakReminder(
                    application,
                    sync,
                    this@StreakReminderWorker,
                    owner,
                    now,
                    kindName,
                )
            }
        } catch (cause: CancellationException) {
            // Rethrown so the generic catch below does not turn cancellation into a retry.
            throw cause
        } catch (e: SecurityException) {
            // Caught before Exception, so a missing notification permission is not retried.
            Result.Success()
        } catch (e: Exception) {
            // Unlike promotion reminders, other failures are retried. Once the 6-hour window above
            // is exceeded, the next run ends the retries.
            Result.Retry()
        }
    }
}
