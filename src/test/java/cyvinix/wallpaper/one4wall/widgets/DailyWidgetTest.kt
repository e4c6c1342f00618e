package cyvinix.wallpaper.one4wall.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.daily.DailyPicker
import app.wallpaper5.CatalogQuery
import app.wallpaper5.CatalogRepository
import catalogserver.CatalogServer
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.One4WallApplication
import cyvinix.wallpaper.one4wall.R
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import java.io.File
import java.net.ServerSocket
import java.time.Duration
import java.time.Instant
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import app.wallpaper5.idleUntil
import app.wallpaper5.warmUpNativeGraphics

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyWidgetTest {
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<One4WallApplication>()

    // WorkManager's clock goes with the test's looper, so that idling past a retry's backoff or a delay runs the work;
    // the network is up, as the daily work requires.
    private fun onlineWithLooperClock() {
        val start = System.currentTimeMillis() - SystemClock.uptimeMillis()
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder(app.workManagerConfiguration).setClock { start + SystemClock.uptimeMillis() }.build()))
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    }

    @Test fun placedDailyWidgetDownloadsTodaysDropShowsItAndOpensItsLink() {
        onlineWithLooperClock()
        val server = CatalogServer.start()
        try {
            // The catalog is down (nothing listens at its address) when the widget is placed.
            val down = ServerSocket(0).use { it.localPort }
            app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", "http://127.0.0.1:$down/").commit()
            // Placing the widget starts the daily download; its failure leaves the work to be run again.
            val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DailyWidgetProvider::class.java, R.layout.widget_canvas)
            val work = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily-widget-sync").get().single() }
            val deadline = System.currentTimeMillis() + 90_000
            while (work().let { it.runAttemptCount == 0 || it.state == WorkInfo.State.RUNNING }) {
                check(System.currentTimeMillis() < deadline) { "the daily download did not run" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            assertEquals(WorkInfo.State.ENQUEUED, work().state)
            // with no drop yet, the widget draws the hint to open the app (DailyRenderer)
            assertEquals(true, drawnTexts(app, widget.WidgetKind.Daily, id).contains(app.getString(R.string.widget_daily_empty)))
            app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
            // Today's drop as the catalog serves it, and the colour of its image.
            val drop = runBlocking { DailyPicker(CatalogRepository(app, app.httpClient())).pickDaily(CatalogQuery()) }!!.wallpaper
            val bytes = app.httpClient().newCall(Request.Builder().url(drop.downloadUrl()).build()).execute().use { it.body!!.bytes() }
            val expected = BitmapFactory.decodeByteArray(bytes, 0, bytes.size).getPixel(0, 0)

            // Once the catalog is back, the retry (after WorkManager's backoff) shows the drop.
            while (runCatching { widgetBitmap(app, id).let { it.getPixel(it.width / 2, it.height / 3) } }.getOrNull() != expected) {
                check(System.currentTimeMillis() < deadline) { "the daily widget did not show today's drop" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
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
            // and the drop's title is drawn on it
            assertEquals(true, drawnTexts(app, widget.WidgetKind.Daily, id).contains(drop.title))

            // the last daily widget removed (the platform's DELETED, then DISABLED): the daily and the next drop's downloads
            // (queued once the drop is drawn) are cancelled
            val next = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily-widget-next").get().map { it.state } }
            idleUntil { next().isNotEmpty() }
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, DailyWidgetProvider::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
            app.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED).setClass(app, DailyWidgetProvider::class.java))
            idleUntil { work().state == WorkInfo.State.CANCELLED }
            assertEquals(listOf(WorkInfo.State.CANCELLED), next())
        } finally {
            server.stop()
        }
    }

    @Test fun placedDailyWidgetShowsTheNextDropOnceTheCatalogFeaturesIt() {
        onlineWithLooperClock()
        // The catalog features Galaxy 53 forty seconds from now (well after the widget picks today's drop).
        val data = kotlin.io.path.createTempDirectory().toFile().also { File("stubs/catalogserver/data").copyRecursively(it) }
        val rows = JSONArray(File(data, "wallpapers.json").readText())
        (0 until rows.length()).map { rows.getJSONObject(it) }.single { it.getInt("id") == 53 }
            .put("featured_from", Instant.now().plusSeconds(40).toString())
        File(data, "wallpapers.json").writeText(rows.toString())
        val server = CatalogServer(data)
        try {
            app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
            val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DailyWidgetProvider::class.java, R.layout.widget_canvas)
            val drop = { runBlocking { DailyPicker(CatalogRepository(app, app.httpClient())).pickDaily(CatalogQuery()) }!! }
            val colour = { url: String -> app.httpClient().newCall(Request.Builder().url(url).build()).execute()
                .use { it.body!!.bytes() }.let { BitmapFactory.decodeByteArray(it, 0, it.size).getPixel(0, 0) } }
            val deadline = System.currentTimeMillis() + 90_000
            fun await(expected: Int, what: String) {
                while (runCatching { widgetBitmap(app, id).let { it.getPixel(it.width / 2, it.height / 3) } }.getOrNull() != expected) {
                    check(System.currentTimeMillis() < deadline) { "the daily widget did not show $what" }
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                    Thread.sleep(20)
                }
            }
            val today = drop()
            assertEquals("54", today.wallpaper.id)
            await(colour(today.wallpaper.downloadUrl()), "today's drop")

            // Once the next drop is featured, the widget shows it by itself (no app, no day-change redraw); a catalog
            // failing then (its table gone) has the download run again, not take the stored drop for the new one.
            val table = File(data, "wallpapers.json")
            check(table.renameTo(File(data, "off.json")))
            Thread.sleep((today.nextAt!! - System.currentTimeMillis() + 100).coerceAtLeast(0))
            val run = { WorkManager.getInstance(app).getWorkInfosForUniqueWork("daily-widget-next").get().singleOrNull() }
            while (run().let { it == null || !(it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0) }) {
                check(System.currentTimeMillis() < deadline) { "the next drop's download did not run" }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                Thread.sleep(20)
            }
            check(File(data, "off.json").renameTo(table))
            val next = drop().wallpaper
            assertEquals("53", next.id)
            assertNotEquals(colour(today.wallpaper.downloadUrl()), colour(next.downloadUrl()))
            await(colour(next.downloadUrl()), "the next drop")
        } finally {
            server.stop()
        }
    }
}
