package widget

import android.appwidget.AppWidgetProvider
import android.util.SizeF
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.widgets.BothWidgetProvider
import cyvinix.wallpaper.one4wall.widgets.CalendarWidgetProvider
import cyvinix.wallpaper.one4wall.widgets.DailyWidgetProvider
import cyvinix.wallpaper.one4wall.widgets.DateWidgetProvider
import cyvinix.wallpaper.one4wall.widgets.ShuffleWidgetProvider

/**
 * The home-screen widget kinds. Date is the typographic clock, Calendar the billboard date and Both
 * the split card; the configuration screen calls the first and the last Clock and DateTime.
 */
enum class WidgetKind(
    val id: String,
    val titleRes: Int,
    val providerClass: Class<out AppWidgetProvider>,
    val tabSelector: TabSelector,
    /** Size in dp used when the launcher reports none. */
    val defaultSize: SizeF,
) {
    Date("clock", R.string.widget_clock, DateWidgetProvider::class.java, TabSelector.EveryMinute, SizeF(250f, 110f)),
    Calendar("date", R.string.widget_date, CalendarWidgetProvider::class.java, TabSelector.EveryMinute, SizeF(160f, 160f)),
    Both("datetime", R.string.widget_datetime, BothWidgetProvider::class.java, TabSelector.EveryMinute, SizeF(300f, 110f)),
    Daily("daily", R.string.widget_daily, DailyWidgetProvider::class.java, TabSelector.Daily, SizeF(180f, 180f)),
    Shuffle("shuffle", R.string.widget_shuffle, ShuffleWidgetProvider::class.java, TabSelector.EveryMinute, SizeF(250f, 70f));

    fun labelRes(): Int = titleRes

    /** The preview's size: the size used when the launcher reports none. */
    val size: SizeF get() = defaultSize

    companion object {
        val Clock: WidgetKind get() = Date
        val DateTime: WidgetKind get() = Both
    }
}
