package cyvinix.wallpaper.one4wall.widgets

import android.app.AlarmManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import cyvinix.wallpaper.one4wall.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlarmManager
import widget.Background
import widget.ColorScheme
import widget.FontFamily
import widget.FontWeight
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetSettings
import app.wallpaper5.warmUpNativeGraphics

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ClockWidgetTest {
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test fun addedClockWidgetsDrawTheirSettingsAndTheTickRedraws() {
        val host = shadowOf(AppWidgetManager.getInstance(app))
        val clock = host.createWidget(DateWidgetProvider::class.java, R.layout.widget_canvas)
        val calendar = host.createWidget(CalendarWidgetProvider::class.java, R.layout.widget_canvas)
        val both = host.createWidget(BothWidgetProvider::class.java, R.layout.widget_canvas)

        // Each kind got a bitmap of its default size, on the default Ink card.
        val density = app.resources.displayMetrics.density
        for ((id, kind) in listOf(clock to WidgetKind.Date, calendar to WidgetKind.Calendar, both to WidgetKind.Both)) {
            val bitmap = widgetBitmap(app, id)
            assertEquals((kind.defaultSize.width * density).toInt(), bitmap.width)
            assertEquals(ColorScheme.Ink.cardColor, bitmap.getPixel(1, 1))
        }
        val now = Date()
        val day = SimpleDateFormat("d", Locale.getDefault()).format(now)
        assertTrue(drawnTexts(app, WidgetKind.Calendar, calendar).contains(day))
        // a tap opens the app
        widgetImage(app, clock).performClick()
        assertEquals(cyvinix.wallpaper.one4wall.MainActivity::class.java.name, shadowOf(app as android.app.Application).nextStartedActivity.component?.className)
        assertTrue(drawnTexts(app, WidgetKind.Both, both).contains(day))

        // The minute tick is armed for the next minute boundary.
        val alarm = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(0L, alarm.triggerAtTime % 60_000)
        // Without the exact-alarm permission the tick is inexact; with it, exact.
        assertEquals(ShadowAlarmManager.WINDOW_HEURISTIC, alarm.windowLengthMs)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)

        // New settings, then the tick: the clock redraws on paper in 24-hour time with seconds.
        WidgetHelper.saveSettings(app, WidgetKind.Date, clock, WidgetHelper.loadSettings(app, WidgetKind.Date, clock)
            .copy(palette = ColorScheme.Paper, hour24 = true, seconds = true))
        app.getSystemService(AlarmManager::class.java)!!.cancel(alarm.operation!!)
        sendTick(alarm.operation!!)
        assertEquals(ColorScheme.Paper.cardColor, widgetBitmap(app, clock).getPixel(1, 1))
        // and arms the next minute's
        val next = shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!
        assertEquals(0L, next.triggerAtTime % 60_000)
        assertEquals(ShadowAlarmManager.WINDOW_EXACT, next.windowLengthMs)
        val time = drawnTexts(app, WidgetKind.Date, clock).first()
        assertTrue(time, Regex("\\d{2}:\\d{2}:\\d{2}").matches(time))
        // With the screen on the tick wakes the device; with it off, a tick draws nothing and re-arms a plain alarm (WidgetTickAlarm.refreshWidgets)
        assertEquals(AlarmManager.RTC_WAKEUP, next.type)
        val power = shadowOf(app.getSystemService(android.os.PowerManager::class.java))
        power.setIsInteractive(false)
        WidgetHelper.saveSettings(app, WidgetKind.Date, clock, WidgetHelper.loadSettings(app, WidgetKind.Date, clock).copy(palette = ColorScheme.Ink))
        app.getSystemService(AlarmManager::class.java)!!.cancel(next.operation!!)
        sendTick(next.operation!!)
        assertEquals(AlarmManager.RTC, shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.type)
        assertEquals(ColorScheme.Paper.cardColor, widgetBitmap(app, clock).getPixel(1, 1))
        power.setIsInteractive(true)

        // A time-zone change redraws at once, within the same minute: the calendar with new settings, as drawn.
        fun redraw(action: String = Intent.ACTION_TIMEZONE_CHANGED, change: (WidgetSettings) -> WidgetSettings): android.graphics.Bitmap {
            WidgetHelper.saveSettings(app, WidgetKind.Calendar, calendar, change(WidgetHelper.loadSettings(app, WidgetKind.Calendar, calendar)))
            app.sendBroadcast(Intent(action))
            shadowOf(Looper.getMainLooper()).idle()
            return widgetBitmap(app, calendar).let { it.copy(it.config!!, false) }
        }
        assertEquals(0, redraw { it.copy(background = Background.None) }.getPixel(1, 1))
        // the glass background, the font and its weight
        assertEquals(140, android.graphics.Color.alpha(redraw { it.copy(background = Background.Glass) }.getPixel(1, 1)))
        val regular = redraw { it.copy(font = FontFamily.Funnel, weight = FontWeight.Regular) }
        assertFalse(redraw { it.copy(weight = FontWeight.Bold) }.sameAs(regular))
        assertFalse(redraw { it.copy(font = FontFamily.Mono, weight = FontWeight.Regular) }.sameAs(regular))
        // a clock set by hand redraws at once too (the tick receiver's ACTION_TIME_CHANGED)
        assertEquals(0, redraw(Intent.ACTION_TIME_CHANGED) { it.copy(background = Background.None) }.getPixel(1, 1))
    }
}
