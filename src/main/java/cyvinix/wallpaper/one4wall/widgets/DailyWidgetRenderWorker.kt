package cyvinix.wallpaper.one4wall.widgets

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import widget.WidgetKind
import widget.WidgetUpdater

/** Draws one daily widget off the main thread, since it decodes the cached image. */
class DailyWidgetRenderWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val appWidgetId = inputData.getInt("appWidgetId", -1)
        if (appWidgetId == -1) return Result.failure()
        WidgetUpdater.updateWidget(applicationContext, WidgetKind.Daily, appWidgetId)
        return Result.success()
    }

    companion object {
        fun enqueue(context: Context, appWidgetId: Int) {
            val request = OneTimeWorkRequestBuilder<DailyWidgetRenderWorker>()
                .setInputData(workDataOf("appWidgetId" to appWidgetId))
                .build()
            // Queued after a drawing under way, so the last one drawn is the newest.
            WorkManager.getInstance(context).enqueueUniqueWork("daily-widget-render-$appWidgetId", ExistingWorkPolicy.APPEND_OR_REPLACE, request)
        }
    }
}
