/*
 * Starts the local catalog server and launches MainActivity so the application exists. It then
 * points the base_url preference at the server and sends each path twice through the application's
 * shared OkHttpClient. A response with no networkResponse came from the HTTP cache. The server is
 * stopped in finally even when an assertion fails.
 */
package cyvinix.wallpaper.one4wall

import catalogserver.CatalogServer
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SharedClientTest {
    /** ServiceFactory's shared client keeps the catalog's REST answers in its HTTP cache for two minutes; other paths go out each time. */
    @Test fun catalogAnswersComeFromTheHttpCache() {
        val server = CatalogServer.start()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val app = activity.application as One4WallApplication
            app.getSharedPreferences("one4wall_catalog", 0).edit().putString("base_url", server.url).commit()
            fun source(path: String) = app.okHttpClient.newCall(Request.Builder().url("https://cdn.app.example/$path").build()).execute().use {
                assertEquals(200, it.code)
                if (it.networkResponse == null) "cache" else "network"
            }
            // The second categories request, made moments after the first, is answered from the
            // cache.
            assertEquals(listOf("network", "cache"), List(2) { source("rest/v1/categories?select=*") })
            // Image paths are fetched from the network both times.
            assertEquals(listOf("network", "network"), List(2) { source("wallpapers/1.png") })
        } finally {
            server.stop()
        }
    }
}
