package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import cyvinix.wallpaper.one4wall.R
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import widget.WidgetKind
import app.wallpaper5.warmUpNativeGraphics

/**
 * Not a test: adds one widget of each kind through AppWidgetManager, as a launcher does, and writes
 * what each shows to target/screenshots/widget-<kind>.png.
 * Run: mvn -q test -Dtest=WidgetShots
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
class WidgetShots {
    init { warmUpNativeGraphics() }
    @Test fun shots() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        val host = shadowOf(AppWidgetManager.getInstance(app))
        for (kind in WidgetKind.entries) {
            val id = host.createWidget(kind.providerClass, R.layout.widget_canvas)
            // The daily widget is drawn by a worker, off the main thread.
            if (kind == WidgetKind.Daily) awaitWork(app, "daily-widget-render-$id") else shadowOf(android.os.Looper.getMainLooper()).idle()
            val image = host.getViewFor(id).findViewById<ImageView>(R.id.widget_image)!!
            val bitmap = (image.drawable as? BitmapDrawable)?.bitmap ?: continue
            val out = File("target/screenshots/widget-${kind.id}.png").absoluteFile
            out.parentFile.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("${kind.name}: $out (${bitmap.width}x${bitmap.height})")
        }
    }
}
