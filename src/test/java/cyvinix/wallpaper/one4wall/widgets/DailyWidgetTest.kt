package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import cyvinix.wallpaper.one4wall.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    // WorkManager keeps its instance in statics, bound to an earlier test's application: start anew.
    @Before fun freshWorkManager() {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    private fun awaitWork(name: String) {
        val deadline = System.currentTimeMillis() + 20_000
        while (WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().firstOrNull()?.state?.isFinished != true) {
            check(System.currentTimeMillis() < deadline) { "$name did not finish" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test fun dailyWidgetShowsTheCachedDropAndOpensItsLink() {
        // Today's drop as the daily sync leaves it: the image file and its title and id.
        val drop = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)) }
        File(app.cacheDir, "widget-daily.jpg").outputStream().use { drop.compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE).edit()
            .putString("daily_title", "Red dune").putString("daily_id", "42").commit()

        val host = shadowOf(AppWidgetManager.getInstance(app))
        val id = host.createWidget(DailyWidgetProvider::class.java, R.layout.widget_canvas)
        awaitWork("daily-widget-render-$id")
        val image = host.getViewFor(id).findViewById<ImageView>(R.id.widget_image)!!
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        assertEquals(Color.rgb(200, 40, 40), bitmap.getPixel(bitmap.width / 2, bitmap.height / 3))

        // A tap opens the drop's link in the app.
        image.performClick()
        val opened = shadowOf(app as android.app.Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.wallpapers.example/wallpaper/42", opened.dataString)
    }
}
