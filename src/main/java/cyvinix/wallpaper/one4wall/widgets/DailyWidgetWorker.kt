package cyvinix.wallpaper.one4wall.widgets

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.ui4.DailyWidgetSync
import cyvinix.wallpaper.one4wall.One4WallApplication
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Once a day while a daily widget is placed, and again when the catalog features the next drop:
 * today's drop downloaded for it, then the widgets redrawn.
 */
class DailyWidgetWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        try {
            downloading.withLock { DailyWidgetSync(applicationContext, applicationContext as One4WallApplication).runWithApplication() }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // No drop downloaded (the catalog, today's drop or its image could not be had): run again after WorkManager's backoff.
            return Result.retry()
        }
        // The next drop downloaded once it is featured, not at the next daily run. REPLACE: a run of this
        // one-off work replaces itself (its download is done), and a daily run replaces the one pending.
        val nextIn = applicationContext.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE)
            .getLong("daily_next_at", 0L) - System.currentTimeMillis()
        if (nextIn > 0) {
            val next = OneTimeWorkRequestBuilder<DailyWidgetWorker>()
                .setInitialDelay(nextIn, TimeUnit.MILLISECONDS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(applicationContext).enqueueUniqueWork(NEXT_WORK_NAME, ExistingWorkPolicy.REPLACE, next)
        }
        return Result.success()
    }

    companion object {
        private const val WORK_NAME = "daily-widget-sync"
        private const val NEXT_WORK_NAME = "daily-widget-next"

        /** The daily run and the next drop's run download into one cache file, so they take turns. */
        private val downloading = Mutex()

        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<DailyWidgetWorker>(1, TimeUnit.DAYS)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        fun cancel(context: Context) {
            WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
            WorkManager.getInstance(context).cancelUniqueWork(NEXT_WORK_NAME)
        }
    }
}
