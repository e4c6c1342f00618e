package cyvinix.wallpaper.one4wall.widgets

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.background.greedy.GreedyScheduler
import cyvinix.wallpaper.one4wall.R
import org.robolectric.Shadows.shadowOf
import widget.TextPaints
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

/**
 * Robolectric leaves the application's process name unset, and WorkManager then takes itself for a
 * secondary process and runs nothing. WorkManager also keeps its instance in statics: one bound to
 * an earlier test's application is dropped; one that this application already made re-checks its
 * process (two instances on one database would race).
 */
fun freshWorkManager(app: Context) {
    app.applicationInfo.processName = app.packageName
    val current = WorkManagerImpl.getInstance()
    if (current != null && current.applicationContext === app) {
        current.schedulers.filterIsInstance<GreedyScheduler>().forEach {
            GreedyScheduler::class.java.getDeclaredField("mInDefaultProcess").apply { isAccessible = true }.set(it, null)
        }
    } else {
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }
}

fun awaitWork(app: Context, name: String) {
    val deadline = System.currentTimeMillis() + 20_000
    while (WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().firstOrNull()?.state?.isFinished != true) {
        check(System.currentTimeMillis() < deadline) { "$name did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
