package cyvinix.wallpaper.one4wall.widgets

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import widget.WidgetTickAlarm

/** Receives the minute alarm (WIDGET_TICK) and the shuffle widget's tap (WIDGET_SHUFFLE). */
class WidgetTickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "cyvinix.wallpaper.one4wall.WIDGET_TICK" -> WidgetTickAlarm.refreshWidgets(context, false, false)
        }
    }
}
