/*
 * Tests the shuffle widget from end to end under Robolectric. A local HTTP server serves a blue
 * PNG as the only auto-change URL. The widget is placed and sized through the launcher's options,
 * and a tap runs the immediate auto-wallpaper work that sets the home wallpaper. The test then
 * checks that the widget's text says when the change happened, backdating the stored success time
 * to cover minutes, hours and the date. It also checks that the minute tick redraws the widget at
 * the launcher size times the density, and it stops the server in finally.
 */
package cyvinix.wallpaper.one4wall.widgets

import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import cyvinix.wallpaper.one4wall.R
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import widget.WidgetKind
import widget.WidgetTickAlarm
import app.wallpaper5.warmUpNativeGraphics

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShuffleWidgetTest {
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test fun tapSetsARandomWallpaperFromTheAutoChangeListAndTheWidgetSaysWhen() {
        // A 64 x 64 PNG filled with blue, so that a pixel such as (10, 10) of the set wallpaper is
        // expected to read Color.BLUE.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back below for the URL; the
        // handler answers only /w.png, sending the PNG's byte count as the content length.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/w.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
            start()
        }
        try {
            // Turns auto-change on for the home screen with the server's image as the only URL;
            // commit writes at once, before the tap reads these preferences.
            app.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("enabled", true).putString("apply_target", "home")
                .putString("wallpaper_urls", "http://127.0.0.1:${server.address.port}/w.png").commit()
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)

            val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ShuffleWidgetProvider::class.java, R.layout.widget_canvas)
            // the launcher gives the widget a cell's size, tall enough for the hint's line; of two, portrait draws the narrowest
            val size = android.os.Bundle().apply { putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(android.util.SizeF(250f, 100f), android.util.SizeF(400f, 100f))) }
            AppWidgetManager.getInstance(app).updateAppWidgetOptions(id, size)
            // The options broadcast is sent to the provider by hand with the id and the options,
            // and the looper is idled so that its handler runs before the size is checked.
            app.sendBroadcast(android.content.Intent(AppWidgetManager.ACTION_APPWIDGET_OPTIONS_CHANGED).setClass(app, ShuffleWidgetProvider::class.java)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id).putExtra(AppWidgetManager.EXTRA_APPWIDGET_OPTIONS, size))
            shadowOf(Looper.getMainLooper()).idle()
            // the new options redraw it at once (onAppWidgetOptionsChanged), at the portrait size
            assertEquals(250 to 100, widgetBitmap(app, id).let { it.width to it.height })
            assertTrue(drawnTexts(app, WidgetKind.Shuffle, id).contains(app.getString(R.string.widget_shuffle_hint)))
            // An immutable copy of the hint drawing, kept to show that the drawing after the tap
            // and tick differs from it.
            val hint = widgetBitmap(app, id).let { it.copy(it.config!!, false) }

            widgetImage(app, id).performClick()
            // Waits for the unique work that the tap enqueued, so that the wallpaper is set before
            // it is read.
            awaitWork(app, "auto_wallpaper_immediate_work")
            val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
            assertEquals(Color.BLUE, wallpaper.getPixel(10, 10))
            val changed = app.getString(R.string.widget_shuffle_changed, app.getString(R.string.widget_shuffle_just_now))
            assertTrue(drawnTexts(app, WidgetKind.Shuffle, id).contains(changed))
            // the minute tick redraws the placed widget with it
            sendTick(WidgetTickAlarm.tickPendingIntent(app))
            assertEquals(250 to 100, widgetBitmap(app, id).let { it.width to it.height })
            assertFalse(widgetBitmap(app, id).sameAs(hint))
            // later the widget says minutes under an hour, then hours rounded down, then from a day on the date
            fun saysAfter(minutes: Long, ago: (Long) -> String) {
                // Backdates last_success_at by the given minutes. For example, 59 gives minutes;
                // 60 gives "1" hour; 1439 gives "23", because 1439 / 60 = 23.98 is rounded down;
                // and 1440 switches to the locale's date for that moment.
                val at = System.currentTimeMillis() - minutes * 60_000L
                app.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE).edit().putLong("last_success_at", at).commit()
                assertTrue(drawnTexts(app, WidgetKind.Shuffle, id).contains(app.getString(R.string.widget_shuffle_changed, ago(at))))
            }
            saysAfter(59) { app.getString(R.string.widget_shuffle_minutes, "59") }
            saysAfter(60) { app.getString(R.string.widget_shuffle_hours, "1") }
            saysAfter(1439) { app.getString(R.string.widget_shuffle_hours, "23") }
            saysAfter(1440) { android.text.format.DateFormat.getDateFormat(app).format(java.util.Date(it)) }
            // the bitmap is drawn in px: the launcher's 250 x 100 dp times the density (WidgetHelper.renderWidget)
            RuntimeEnvironment.setQualifiers("+xhdpi")
            sendTick(WidgetTickAlarm.tickPendingIntent(app))
            assertEquals(500 to 200, widgetBitmap(app, id).let { it.width to it.height })
        } finally {
            server.stop(0)
        }
    }
}
