package cyvinix.wallpaper.one4wall.widgets

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import cyvinix.wallpaper.one4wall.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DailyWidgetTest {
    private val app = ApplicationProvider.getApplicationContext<Context>()

    @Test fun dailyWidgetShowsTheCachedDropAndOpensItsLink() {
        // Today's drop as the daily sync leaves it: the image file and its title and id.
        val drop = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 40, 40)) }
        File(app.cacheDir, "widget-daily.jpg").outputStream().use { drop.compress(Bitmap.CompressFormat.PNG, 100, it) }
        app.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE).edit()
            .putString("daily_title", "Red dune").putString("daily_id", "42").commit()

        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(DailyWidgetProvider::class.java, R.layout.widget_canvas)
        awaitWork(app, "daily-widget-render-$id")
        val bitmap = widgetBitmap(app, id)
        assertEquals(Color.rgb(200, 40, 40), bitmap.getPixel(bitmap.width / 2, bitmap.height / 3))

        // A tap opens the drop's link in the app.
        widgetImage(app, id).performClick()
        val opened = shadowOf(app as Application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://www.wallpapers.example/wallpaper/42", opened.dataString)
    }
}
