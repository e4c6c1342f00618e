package cyvinix.wallpaper.one4wall.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import cyvinix.wallpaper.one4wall.AutoWallpaperWorker
import widget.WidgetTickAlarm

/** Receives the minute alarm (WIDGET_TICK) and the shuffle widget's tap (WIDGET_SHUFFLE). */
class WidgetTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "cyvinix.wallpaper.one4wall.WIDGET_TICK" -> WidgetTickAlarm.refreshWidgets(context, false, false)
            // A new random wallpaper from the auto-change list, now: the same one-off work as the
            // auto-change settings' "change now". The widget reads its time from the same prefs.
            "cyvinix.wallpaper.one4wall.WIDGET_SHUFFLE" -> WorkManager.getInstance(context).enqueueUniqueWork(
                "auto_wallpaper_immediate_work",
                ExistingWorkPolicy.KEEP,
                OneTimeWorkRequestBuilder<AutoWallpaperWorker>()
                    .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                    .build(),
            )
        }
    }
}
