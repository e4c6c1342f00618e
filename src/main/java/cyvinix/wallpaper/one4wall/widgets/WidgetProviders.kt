package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.os.Bundle
import widget.WidgetKind
import widget.WidgetTickAlarm
import widget.WidgetUpdater

/** The launcher's entry point for one widget kind: draws on update and keeps the minute tick going. */
abstract class KindWidgetProvider(private val kind: WidgetKind) : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        appWidgetIds.forEach { WidgetUpdater.updateWidget(context, kind, it) }
        WidgetTickAlarm.scheduleNextTick(context)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle) {
        WidgetUpdater.updateWidget(context, kind, appWidgetId)
    }

    // The last widget gone: the next tick finds none and stops the chain.
    override fun onDisabled(context: Context) {
        WidgetTickAlarm.scheduleNextTick(context)
    }
}

class DateWidgetProvider : KindWidgetProvider(WidgetKind.Date)

class CalendarWidgetProvider : KindWidgetProvider(WidgetKind.Calendar)

class BothWidgetProvider : KindWidgetProvider(WidgetKind.Both)

class DailyWidgetProvider : KindWidgetProvider(WidgetKind.Daily) {
    // While a daily widget is placed, today's drop is fetched for it once a day and when the next one is featured.
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        DailyWidgetWorker.schedule(context)
    }

    override fun onDisabled(context: Context) {
        DailyWidgetWorker.cancel(context)
        super.onDisabled(context)
    }
}

class ShuffleWidgetProvider : KindWidgetProvider(WidgetKind.Shuffle)
