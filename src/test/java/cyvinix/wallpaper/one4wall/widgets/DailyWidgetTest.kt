package cyvinix.wallpaper.one4wall.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.daily.DailyPicker
import app.wallpaper5.CatalogQuery
import app.wallpaper5.CatalogRepository
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.wallpaper5.warmUpNativeGraphics

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyWidgetTest {
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<One4WallApplication>()

    @Test fun placedDailyWidgetDownloadsTodaysDropShowsItAndOpensItsLink() {
        val server = CatalogServer.start()
        try {
            app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
            // Today's drop as the catalog serves it, and the colour of its image.
            val drop = runBlocking { DailyPicker(CatalogRepository(app, app.httpClient())).pickDaily(CatalogQuery()) }!!.wallpaper
            val bytes = app.httpClient().newCall(Request.Builder().url(drop.downloadUrl()).build()).execute().use { it.body!!.bytes() }
            val expected = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(0, 0)

            // Placing the widget starts the daily download; the widget then shows the drop.
            val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DailyWidgetProvider::class.java, R.layout.widget_canvas)
            val deadline = System.currentTimeMillis() + 20_000
            while (runCatching { widgetBitmap(app, id).let { it.getPixel(it.width / 2, it.height / 3) } }.getOrNull() != expected) {
                check(System.currentTimeMillis() < deadline) { "the daily widget did not show today's drop" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }

            // A tap opens the drop's link in the app, once the widget is drawn again with the drop's id
            // (the image is in place a moment before the id is stored).
            var opened = Intent()
            while (opened.action != Intent.ACTION_VIEW && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                widgetImage(app, id).performClick()
                opened = shadowOf(app as Application).nextStartedActivity
                Thread.sleep(20)
            }
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals("https://www.wallpapers.example/wallpaper/${drop.id}", opened.dataString)
            // and the app's main activity receives it
            assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        } finally {
            server.stop()
        }
    }
}
