package cyvinix.wallpaper.one4wall.widgets

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.ui4.DailyWidgetSync
import cyvinix.wallpaper.one4wall.One4WallApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException

/** Once a day while a daily widget is placed: today's drop downloaded for it, then the widgets redrawn. */
class DailyWidgetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        try {
            DailyWidgetSync(applicationContext, applicationContext as One4WallApplication).runWithApplication()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // No drop downloaded (the catalog, today's drop or its image could not be had): run again after WorkManager's backoff.
            return Result.retry()
        }
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "daily-widget-sync"

        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<DailyWidgetWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
        }
    }
}
