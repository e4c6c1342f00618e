package cyvinix.wallpaper.one4wall.widgets

import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import cyvinix.wallpaper.one4wall.R
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import widget.WidgetKind
import app.wallpaper5.warmUpNativeGraphics

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShuffleWidgetTest {
    init { warmUpNativeGraphics() }
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test fun tapSetsARandomWallpaperFromTheAutoChangeListAndTheWidgetSaysWhen() {
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/w.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { out -> out.write(png) } }
            start()
        }
        try {
            app.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE).edit()
                .putBoolean("enabled", true).putString("apply_target", "home")
                .putString("wallpaper_urls", "http://127.0.0.1:${server.address.port}/w.png").commit()
            val cm = app.getSystemService(ConnectivityManager::class.java)!!
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)

            val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(ShuffleWidgetProvider::class.java, R.layout.widget_canvas)
            assertTrue(drawnTexts(app, WidgetKind.Shuffle, id).contains(app.getString(R.string.widget_shuffle_hint)))

            widgetImage(app, id).performClick()
            awaitWork(app, "auto_wallpaper_immediate_work")
            val wallpaper = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM)!!
            assertEquals(Color.BLUE, wallpaper.getPixel(10, 10))
            val changed = app.getString(R.string.widget_shuffle_changed, app.getString(R.string.widget_shuffle_just_now))
            assertTrue(drawnTexts(app, WidgetKind.Shuffle, id).contains(changed))
        } finally {
            server.stop(0)
        }
    }
}
