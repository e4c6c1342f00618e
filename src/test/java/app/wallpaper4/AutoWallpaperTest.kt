package app.wallpaper4

import android.app.WallpaperManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.focus.ReferenceInvoker
import catalogserver.CatalogServer
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Auto-change: the sources read from the catalog stand-in, the saved schedule, and "change now" setting the chosen screen. */
@RunWith(RobolectricTestRunner::class)
class AutoWallpaperTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = app.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE)
    private lateinit var server: CatalogServer

    @Before fun start() {
        if (WorkManagerImpl.getInstance()?.applicationContext !== app.applicationContext)
            WorkManagerImpl.setDelegate(WorkManagerImpl(app, (app as Configuration.Provider).workManagerConfiguration))
        server = CatalogServer.start()
        app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
    }

    @After fun stop() = server.stop()

    private fun changeNow(scheduler: WallpaperScheduler) =
        ReferenceInvoker(0, scheduler, WallpaperScheduler::class.java, "applyNow", "applyNow()V", 0, 10).invoke()

    @Test fun changeNowSetsTheLockScreenFromFavoritesAndTheScheduleRepeatsEverySixHours() {
        val scheduler = WallpaperScheduler(app)
        // "for you": the newest free wallpapers that are visible, published, still images for phones, less hidden ones
        app.getSharedPreferences("one4wall_hidden_ids", 0).edit().putStringSet("hidden", setOf("1")).commit()
        val forYou = runBlocking { scheduler.loadWallpapers("foryou", emptySet(), emptySet()) { !it.pro } }
        assertEquals(33, forYou.size)
        assertTrue("https://cdn.app.example/walls/1.png" !in forYou && "https://cdn.app.example/walls/2.png" in forYou)
        // an unlocked pro wallpaper counts as usable
        assertEquals(34, runBlocking { scheduler.loadWallpapers("foryou", emptySet(), setOf("3")) { !it.pro } }.size)
        // favourites: only the numeric ids, newest first
        val favorites = runBlocking { scheduler.loadWallpapers("favorites", setOf("4", "2", "x"), emptySet()) { true } }
        assertEquals(listOf("https://cdn.app.example/walls/4.png", "https://cdn.app.example/walls/2.png"), favorites)

        scheduler.saveConfig(true, "favorites", 6, "lock", favorites, null, emptyList())
        val periodic = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_wallpaper_work").get().single()
        assertEquals(TimeUnit.HOURS.toMillis(6), periodic.periodicityInfo!!.repeatIntervalMillis)
        // the change downloads its wallpaper, so it waits for a network
        assertEquals(NetworkType.CONNECTED, periodic.constraints.requiredNetworkType)
        // a changed interval replaces the work with the new period and starts the schedule's clock again
        scheduler.saveConfig(true, "favorites", 12, "lock", favorites, null, emptyList())
        val changed = WorkManager.getInstance(app).getWorkInfosForUniqueWork("auto_wallpaper_work").get().single { !it.state.isFinished }
        assertEquals(TimeUnit.HOURS.toMillis(12), changed.periodicityInfo!!.repeatIntervalMillis)
        assertEquals(TimeUnit.HOURS.toMillis(12), prefs.getLong("next_run_at", 0L) - prefs.getLong("last_scheduled_at", 0L))

        val next = prefs.getLong("next_run_at", 0L)
        goOnline()
        changeNow(scheduler)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("auto_wallpaper_immediate_work").state)
        assertEquals("the schedule's next change stays", next, prefs.getLong("next_run_at", 0L))
        val manager = shadowOf(WallpaperManager.getInstance(app))
        assertNotNull(manager.getBitmap(WallpaperManager.FLAG_LOCK))
        assertNull(manager.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertTrue(prefs.getString("last_url", null) in favorites)

        scheduler.cancelWork()
        assertEquals(WorkInfo.State.CANCELLED, awaitWork("auto_wallpaper_work").state)
    }

    @Test fun enablingNeedsWallpapersAndChangeNowNeedsItEnabled() {
        val scheduler = WallpaperScheduler(app)
        assertThrows(IllegalArgumentException::class.java) { scheduler.saveConfig(true, "foryou", 6, "both", listOf(" "), null, emptyList()) }
        assertThrows(IllegalArgumentException::class.java) { scheduler.saveConfig(true, "foryou", 5, "both", listOf("u"), null, emptyList()) }
        scheduler.saveConfig(false, "foryou", 6, "both", emptyList(), null, emptyList())
        assertThrows(IllegalStateException::class.java) { changeNow(scheduler) }
        // turned off, a run (the shuffle widget's tap) sets nothing: not even the error of an empty list
        goOnline()
        app.sendBroadcast(android.content.Intent("cyvinix.wallpaper.one4wall.WIDGET_SHUFFLE")
            .setClassName(app, "cyvinix.wallpaper.one4wall.widgets.WidgetTickReceiver"))
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("auto_wallpaper_immediate_work").state)
        assertNull(prefs.getString("last_error", null))
    }

    @Test fun eachWallpaperIsShownOnceACycleAndANewCycleSkipsTheLastOne() {
        with(SelectionUtils) {
            assertEquals(listOf("c"), listOf("a", " b ", "c").selectPool(setOf("a", "b", "gone"), "b").candidates)
            // all shown: the cycle restarts without the most recent one
            val restart = listOf("a", "b").selectPool(setOf("a", "b"), "a")
            assertEquals(listOf("b"), restart.candidates)
            assertTrue(restart.shownUrls.isEmpty())
            assertEquals(listOf("a"), listOf("a").selectPool(setOf("a"), "a").candidates)
            // saving a new list keeps only the shown ones still in it, read from the older index string when no set is stored
            assertEquals(setOf("b"), listOf("b", "c").mergeShown(null, listOf("a", "b"), "0,1,x,9"))
        }
    }

    @Test fun anAddressThatAnswersWithNoImageGivesWayToTheOthersOfItsCycle() {
        val scheduler = WallpaperScheduler(app)
        // the cycle has shown the one image; the other address is gone from the server (404)
        val image = server.url + "walls/9.png"
        val gone = server.url + "rest/v1/gone"
        scheduler.saveConfig(true, "favorites", 6, "home", listOf(image, gone), null, emptyList())
        prefs.edit().putStringSet("shown_urls", setOf(image)).putString("last_url", image).commit()
        goOnline()
        // it is asked for and retried, in this cycle and in the next, which skips the last image shown
        repeat(2) {
            changeNow(scheduler)
            awaitWork("auto_wallpaper_immediate_work") { it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }
            assertEquals("HTTP 404", prefs.getString("last_error", null))
            WorkManager.getInstance(app).cancelUniqueWork("auto_wallpaper_immediate_work")
            awaitWork("auto_wallpaper_immediate_work")
        }
        // counted as shown, it gives way to the image instead of being asked for again and again
        changeNow(scheduler)
        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("auto_wallpaper_immediate_work").state)
        assertEquals(image, prefs.getString("last_url", null))
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK))

        // A config saved during a run's download wins: the run sets nothing, and its failure is no error of the new config.
        // [held] answers once [open] is counted down: walls/9.png's image, anything else 503.
        var asked = CountDownLatch(0)
        var open = CountDownLatch(0)
        val held = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            createContext("/") { exchange ->
                asked.countDown()
                open.await()
                val bytes = if (exchange.requestURI.path == "/walls/9.png") URL(image).readBytes() else null
                exchange.sendResponseHeaders(if (bytes != null) 200 else 503, bytes?.size?.toLong() ?: -1)
                exchange.responseBody.use { if (bytes != null) it.write(bytes) }
            }
            executor = Executors.newCachedThreadPool()
            start()
        }
        /** Changes now with [heldUrl] saved for the lock screen; once it is asked for, saves the image for the home screen. */
        fun overtake(heldUrl: String) {
            asked = CountDownLatch(1)
            open = CountDownLatch(1)
            scheduler.saveConfig(true, "favorites", 6, "lock", listOf(heldUrl), null, emptyList())
            changeNow(scheduler)
            awaitWork("auto_wallpaper_immediate_work") { asked.count == 0L }
            scheduler.saveConfig(true, "favorites", 6, "home", listOf(image), null, emptyList())
            open.countDown()
        }
        val heldAt = "http://127.0.0.1:${held.address.port}/"
        val home = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)
        try {
            overtake(heldAt + "walls/9.png")
            awaitWork("auto_wallpaper_immediate_work")
            // neither screen changes, the old config's lock screen nor the new one's home screen
            assertTrue(shadowOf(WallpaperManager.getInstance(app)).run { getBitmap(WallpaperManager.FLAG_SYSTEM) === home && getBitmap(WallpaperManager.FLAG_LOCK) == null })
            assertEquals(image, prefs.getString("last_url", null))
            // a failure of the overtaken run ends it, with no retry and no error
            overtake(heldAt + "busy")
            assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("auto_wallpaper_immediate_work") { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount > 0 }.state)
            assertNull(prefs.getString("last_error", null))
        } finally {
            open.countDown()
            held.stop(0)
        }
    }

    @Test fun atNightTheNightSourcesListIsUsed() {
        val scheduler = WallpaperScheduler(app)
        val day = server.url + "walls/9.png"
        val night = server.url + "walls/10.png"
        scheduler.saveConfig(true, "favorites", 6, "both", listOf(day), "foryou", listOf(night))
        goOnline()
        // a change in a time zone where it is now [hour]:00 to [hour]:59; the address it set
        val utcHour = java.time.Instant.now().atZone(java.time.ZoneOffset.UTC).hour
        fun changeAt(hour: Int): String? {
            val offset = ((hour - utcHour + 24) % 24).let { if (it > 14) it - 24 else it }
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofHours(offset)))
            changeNow(scheduler)
            assertEquals(WorkInfo.State.SUCCEEDED, awaitWork("auto_wallpaper_immediate_work").state)
            return prefs.getString("last_url", null)
        }
        val zone = java.util.TimeZone.getDefault()
        try {
            assertEquals(night, changeAt(22))
            // at noon, the day's list
            assertEquals(day, changeAt(12))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
        // each list keeps its own shown set: the night change counts in the night cycle only
        assertEquals(setOf(night), prefs.getStringSet("shown_urls_night", null))
        assertEquals(setOf(day), prefs.getStringSet("shown_urls", null))
        // on both screens
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_LOCK))
        // the night change sets the screens the user saved: with the lock screen saved, the home screen keeps its wallpaper
        val manager = shadowOf(WallpaperManager.getInstance(app))
        val home = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)
        val lock = manager.getBitmap(WallpaperManager.FLAG_LOCK)
        scheduler.saveConfig(true, "favorites", 6, "lock", listOf(day), "foryou", listOf(night))
        try {
            assertEquals(night, changeAt(22))
        } finally {
            java.util.TimeZone.setDefault(zone)
        }
        assertTrue(manager.getBitmap(WallpaperManager.FLAG_SYSTEM) === home && manager.getBitmap(WallpaperManager.FLAG_LOCK) !== lock)
    }

    private fun goOnline() {
        val cm = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
    }

    /** Waits until the unique work [name] is [done]: by default finished. */
    private fun awaitWork(name: String, done: (WorkInfo) -> Boolean = { it.state.isFinished }): WorkInfo {
        repeat(600) {
            ShadowLooper.idleMainLooper()
            val info = WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()
            if (done(info)) return info
            Thread.sleep(50)
        }
        error("$name did not finish")
    }
}
