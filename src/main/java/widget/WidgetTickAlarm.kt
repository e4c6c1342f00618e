/*
 * Refreshes home-screen widgets and schedules one-shot alarms that target WidgetTickReceiver at
 * the start of the next minute. refreshWidgets updates each WidgetKind according to its
 * TabSelector and then calls scheduleNextTick. scheduleNextTick either sets the next alarm or
 * cancels it when no widget of a refreshing kind is placed. Two private timestamps are shared
 * across calls on this singleton: one stops repeat refreshes within the same minute, and the other
 * limits Daily kinds to one refresh per calendar day. registerTickReceiver separately listens on
 * the main thread for screen-on and clock changes.
 */
package widget

import android.app.AlarmManager
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager

import com.google.android.gms.internal.ads.bw0

import java.util.Calendar

import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.widgets.WidgetTickReceiver

object WidgetTickAlarm {
    private val tickHandler = lazy { Handler(Looper.getMainLooper()) }
    /**
     * Starts at -1 so the first call never matches a real minute number.
     */
    private var lastTickMinute: Long = -1L

    fun registerTickReceiver(application: One4WallApplication) {
        val handler = tickHandler
        val tickFilter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_TIME_CHANGED)
            addAction(Intent.ACTION_TIMEZONE_CHANGED)
            addAction(Intent.ACTION_DATE_CHANGED)
        }
        val receiver = bw0(2)
        // Any registration failure is swallowed, which leaves no receiver and raises no error.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // handler.value creates the main-looper Handler on first use, so broadcasts are
                // delivered on the main thread.
                application.registerReceiver(
                    receiver,
                    tickFilter,
                    null,
                    handler.value,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                @Suppress("DEPRECATION")
                application.registerReceiver(receiver, tickFilter, null, handler.value)
            }
        }
    }

    /**
     * The fixed action and request code 0 give every call the same PendingIntent identity, so the
     * cancel in scheduleNextTick matches the alarm set there.
     */
    fun tickPendingIntent(context: Context): PendingIntent {
        val intent = Intent(context, WidgetTickReceiver::class.java).apply {
            action = "cyvinix.wallpaper.one4wall.WIDGET_TICK"
        }
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun scheduleNextTick(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager ?: return
        // Kinds marked Never are ignored, and a failing widget-id lookup counts as zero placed
        // widgets.
        val hasWidget = WidgetKind.entries.any {
            it.tabSelector != TabSelector.Never && (runCatching {
                AppWidgetManager.getInstance(context)
                    .getAppWidgetIds(ComponentName(context, it.providerClass))
            }.getOrNull() ?: IntArray(0)).isNotEmpty()
        }
        if (!hasWidget) {
            runCatching { alarmManager.cancel(tickPendingIntent(context)) }
            return
        }
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        // If PowerManager is unavailable, the device is treated as interactive.
        val isDeviceOn = powerManager?.isInteractive ?: true
        // Rounds down to the current minute, then adds one, e.g. 125,430 ms → 2 → 180,000 ms.
        val triggerAtMillis = ((System.currentTimeMillis() / 60_000) + 1) * 60_000
        // Wake-up alarm while the screen is on, plain alarm while it is off
        val alarmType = if (isDeviceOn) {
            AlarmManager.RTC_WAKEUP
        } else {
            AlarmManager.RTC
        }
        runCatching {
            // On Android 12 and later without exact-alarm permission, an inexact alarm is used
            // instead of an exact one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !alarmManager.canScheduleExactAlarms()) {
                alarmManager.setAndAllowWhileIdle(
                    alarmType,
                    triggerAtMillis,
                    tickPendingIntent(context)
                )
            } else {
                alarmManager.setExactAndAllowWhileIdle(
                    alarmType,
                    triggerAtMillis,
                    tickPendingIntent(context)
                )
            }
        }.onFailure {
            // If setting either alarm throws, a plain alarm is tried; if that also fails, no tick
            // is scheduled.
            runCatching {
                alarmManager.set(alarmType, triggerAtMillis, tickPendingIntent(context))
            }
        }
    }

    /**
     * Matches the 60,000 used in scheduleNextTick, so minute numbers agree in both methods.
     */
    const val TICK_INTERVAL_MS = 60_000L

    private var lastRefreshMillis: Long = 0L

    fun refreshWidgets(context: Context, force: Boolean, skipDayCheck: Boolean) {
        val now = System.currentTimeMillis()
        val minute = now / TICK_INTERVAL_MS
        val powerManager = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
        val isDeviceOn = powerManager?.isInteractive ?: true
        // Unless forced, skips when the screen is off or this minute already ran, e.g. calls at
        // 125,430 and 150,000 both give minute 2. The next tick is still scheduled so the chain
        // continues.
        if (!force && (!isDeviceOn || minute == lastTickMinute)) {
            scheduleNextTick(context)
            return
        }
        lastTickMinute = minute
        for (kind in WidgetKind.entries) {
            when (kind.tabSelector) {
                TabSelector.Daily -> {
                    if (skipDayCheck) {
                        WidgetUpdater.refreshAllWidgets(context, kind)
                    } else {
                        val last = lastRefreshMillis
                        // A value of 0 means no refresh has happened yet, which counts as a new
                        // day. Days are compared by year and day-of-year in the default time zone.
                        val sameDay = last != 0L && run {
                            val lastCal = Calendar.getInstance().apply { timeInMillis = last }
                            val nowCal = Calendar.getInstance().apply { timeInMillis = now }
                            lastCal.get(Calendar.YEAR) == nowCal.get(Calendar.YEAR) &&
                                lastCal.get(Calendar.DAY_OF_YEAR) == nowCal.get(Calendar.DAY_OF_YEAR)
                        }
                        if (!sameDay) WidgetUpdater.refreshAllWidgets(context, kind)
                    }
                }

                TabSelector.EveryMinute -> WidgetUpdater.refreshAllWidgets(context, kind)
                TabSelector.Never -> {}
            }
        }
        // Updated after every pass that runs, even one where no Daily kind refreshed, so Daily
        // kinds refresh only on the first pass of each day.
        lastRefreshMillis = now
        scheduleNextTick(context)
    }
}
