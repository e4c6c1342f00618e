package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.work.WorkManager
import cyvinix.wallpaper.one4wall.R
import org.robolectric.Shadows.shadowOf
import widget.TextPaints
import widget.WidgetTickAlarm
import widget.WidgetHelper
import widget.WidgetKind
import widget.WidgetUpdater

/** Records the texts a painter draws. */
private class TextRecorder(bitmap: Bitmap) : Canvas(bitmap) {
    val texts = mutableListOf<String>()
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
        texts += text
        super.drawText(text, x, y, paint)
    }
}

/** The texts that the painter of a widget, with its saved settings, draws now. */
fun drawnTexts(app: Context, kind: WidgetKind, id: Int): List<String> {
    val settings = WidgetHelper.loadSettings(app, kind, id)
    val painter = WidgetUpdater.createRenderer(app, kind, settings)
    return TextRecorder(Bitmap.createBitmap(300, 120, Bitmap.Config.ARGB_8888))
        .also { painter.draw(it, 300f, 120f, TextPaints(settings, null, false, 1f)) }.texts
}

fun widgetImage(app: Context, id: Int): ImageView =
    shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id).findViewById(R.id.widget_image)!!

fun widgetBitmap(app: Context, id: Int): Bitmap = (widgetImage(app, id).drawable as BitmapDrawable).bitmap

fun awaitWork(app: Context, name: String) {
    val deadline = System.currentTimeMillis() + 20_000
    while (WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().firstOrNull()?.state?.isFinished != true) {
        check(System.currentTimeMillis() < deadline) { "$name did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Sends the minute tick ([operation], the tick's PendingIntent) and runs it; the app's clock is the real one, so the last tick is set back to "never" first, as a minute later. */
fun sendTick(operation: PendingIntent) {
    WidgetTickAlarm::class.java.getDeclaredField("lastTickMinute").apply { isAccessible = true }.setLong(null, -1L)
    operation.send()
    shadowOf(Looper.getMainLooper()).idle()
}
