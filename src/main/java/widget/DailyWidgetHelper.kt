package widget

import android.content.Context
import app.ui4.DailyWidgetSync
import cyvinix.wallpaper.one4wall.widgets.DailyWidgetRenderWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The daily widget's seed, which the application hands out as its renderer: today's drop into the
 * widget's cache file, then the daily widgets redrawn from it.
 */
class DailyWidgetHelper(private val context: Context) {
    suspend fun loadDailySeed() {
        if (!DailyWidgetSync(context).runDailySync()) throw IOException("no daily drop")
        // Redrawn through each widget's render queue, after any drawing still under way from before.
        WidgetUpdater.queryWidgetIds(context, WidgetKind.Daily).forEach { DailyWidgetRenderWorker.enqueue(context, it) }
    }

    companion object {
        /** Writes the body of [url] to [file]; a failed request throws. */
        suspend fun download(client: OkHttpClient, url: String, file: File) = withContext(Dispatchers.IO) {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
                file.outputStream().use { response.body!!.byteStream().copyTo(it) }
            }
        }
    }
}
