/*
 * Renders home-screen widgets as bitmaps and pushes them through AppWidgetManager. createRenderer
 * maps each WidgetKind to a painter, and updateWidget works out a size from the widget's reported
 * options, renders it with WidgetHelper.renderWidget, and wraps the bitmap in RemoteViews with a
 * content description and tap action. Failures while reading options, rendering or pushing are
 * caught by runCatching and leave the widget as it was. On the main thread, Daily widgets are
 * handed to a background worker rather than rendered inline.
 */
package widget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.util.SizeF
import android.util.TypedValue
import android.widget.RemoteViews
import app.core.DailyRenderer
import app.core.ShuffleWidgetHolder
import app.wallpaper5.DeepLinkParser
import cyvinix.wallpaper.one4wall.MainActivity
import cyvinix.wallpaper.one4wall.R
import cyvinix.wallpaper.one4wall.widgets.DailyWidgetRenderWorker
import cyvinix.wallpaper.one4wall.widgets.WidgetTickReceiver
import java.io.File

object WidgetUpdater {
    /**
     * Date uses variant 1, Calendar variant 0 and Both variant 2 of DateTimePainter; Daily and
     * Shuffle read their stored state when the painter is created, so each update picks up the
     * latest values.
     */
    fun createRenderer(context: Context, kind: WidgetKind, settings: WidgetSettings): CanvasPainter =
        when (kind) {
            WidgetKind.Date -> DateTimePainter(context, settings, 1)
            WidgetKind.Calendar -> DateTimePainter(context, settings, 0)
            WidgetKind.Both -> DateTimePainter(context, settings, 2)
            WidgetKind.Daily -> DailyRenderer(16, settings, loadDailyState(context), context)
            WidgetKind.Shuffle -> ShuffleWidgetHolder(context, loadShuffleLastChangeAtMs(context))
        }

    fun queryWidgetIds(context: Context, kind: WidgetKind): IntArray =
        runCatching { AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, kind.providerClass)) }.getOrNull() ?: IntArray(0)

    fun updateWidget(context: Context, kind: WidgetKind, appWidgetId: Int) {
        // The daily widget is rendered off the main thread by a worker
        if (kind == WidgetKind.Daily && Looper.myLooper() == Looper.getMainLooper()) {
            DailyWidgetRenderWorker.enqueue(context.applicationContext, appWidgetId)
            return
        }
        val manager = AppWidgetManager.getInstance(context) ?: return
        val settings = WidgetHelper.loadSettings(context, kind, appWidgetId)
        // Orientation decides which reported size is used, both in the API 31 list and in the
        // min/max fallback.
        val landscape = context.resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE
        // These defaults are used when the manager reports no options at all.
        var width = kind.defaultSize.width
        var height = kind.defaultSize.height
        val options = runCatching { manager.getAppWidgetOptions(appWidgetId) }.getOrNull()
        if (options != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                val sizes = runCatching { options.getParcelableArrayList<SizeF>(AppWidgetManager.OPTION_APPWIDGET_SIZES) }.getOrNull().orEmpty()
                    .filter { it.width > 0f && it.height > 0f }
                // Landscape picks the widest reported size, portrait the narrowest
                val best = if (landscape) sizes.maxByOrNull { it.width / it.height } else sizes.minByOrNull { it.width / it.height }
                if (best != null) {
                    // Both sides are clamped to 40–1600 before rendering.
                    width = best.width.coerceIn(40f, 1600f)
                    height = best.height.coerceIn(40f, 1600f)
                    val renderer = createRenderer(context, kind, settings)
                    // The Daily kind passes 0 where the other kinds pass 14; a failed or null
                    // render returns without pushing anything.
                    val bitmap = runCatching { WidgetHelper.renderWidget(context, settings, SizeF(width, height), renderer, if (kind == WidgetKind.Daily) 0f else 14f, Build.VERSION.SDK_INT >= 31) }.getOrNull() ?: return
                    val views = RemoteViews(context.packageName, R.layout.widget_canvas)
                    if (Build.VERSION.SDK_INT >= 31) {
                        // The 26dp outline radius is requested only on API 31 and later, where the
                        // call exists.
                        runCatching { views.setViewOutlinePreferredRadius(R.id.widget_root, 26f, TypedValue.COMPLEX_UNIT_DIP) }
                    }
                    views.setImageViewBitmap(R.id.widget_image, bitmap)
                    views.setContentDescription(R.id.widget_image, context.getString(kind.labelRes()))
                    views.setOnClickPendingIntent(R.id.widget_image, widgetTapIntent(context, appWidgetId, kind))
                    runCatching { manager.updateAppWidget(appWidgetId, views) }
                    // Returning skips the min/max fallback below.
                    return
                }
            }
            // When no usable size list exists, landscape uses maximum width with minimum height
            // and portrait uses minimum width with maximum height; a missing or zero value keeps
            // the default.
            val preferredWidth = options.getInt(if (landscape) AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH, 0).takeIf { it > 0 }?.toFloat() ?: width
            val preferredHeight = options.getInt(if (landscape) AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT else AppWidgetManager.OPTION_APPWIDGET_MAX_HEIGHT, 0).takeIf { it > 0 }?.toFloat() ?: height
            width = preferredWidth.coerceIn(40f, 1600f)
            height = preferredHeight.coerceIn(40f, 1600f)
        }
        val renderer = createRenderer(context, kind, settings)
        val bitmap = runCatching { WidgetHelper.renderWidget(context, settings, SizeF(width, height), renderer, if (kind == WidgetKind.Daily) 0f else 14f, Build.VERSION.SDK_INT >= 31) }.getOrNull() ?: return
        val views = RemoteViews(context.packageName, R.layout.widget_canvas)
        if (Build.VERSION.SDK_INT >= 31) {
            runCatching { views.setViewOutlinePreferredRadius(R.id.widget_root, 26f, TypedValue.COMPLEX_UNIT_DIP) }
        }
        views.setImageViewBitmap(R.id.widget_image, bitmap)
        views.setContentDescription(R.id.widget_image, context.getString(kind.labelRes()))
        views.setOnClickPendingIntent(R.id.widget_image, widgetTapIntent(context, appWidgetId, kind))
        runCatching { manager.updateAppWidget(appWidgetId, views) }
    }

    fun refreshAllWidgets(context: Context, kind: WidgetKind) {
        // Each widget is updated in turn; for Daily on the main thread this enqueues one worker
        // job per widget.
        queryWidgetIds(context, kind).forEach { appWidgetId ->
            updateWidget(context, kind, appWidgetId)
        }
    }

    private fun loadDailyState(context: Context): DailyWidgetState {
        val prefs = context.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE)
        // The cached image counts only if the file exists and is non-empty, otherwise it is null;
        // title and id are null when never stored.
        val image = File(context.cacheDir, "widget-daily.jpg").takeIf { it.exists() && it.length() > 0L }
        return DailyWidgetState(image, prefs.getString("daily_title", null), prefs.getString("daily_id", null))
    }

    private fun loadShuffleLastChangeAtMs(context: Context): Long =
        context.getSharedPreferences("auto_wallpaper_prefs", Context.MODE_PRIVATE).getLong("last_success_at", 0L)

    // Shuffle widgets trigger a new wallpaper; others open the daily item or the app
    private fun widgetTapIntent(context: Context, appWidgetId: Int, kind: WidgetKind): PendingIntent {
        if (kind == WidgetKind.Shuffle) {
            val intent = Intent(context, WidgetTickReceiver::class.java)
                .setAction("cyvinix.wallpaper.one4wall.WIDGET_SHUFFLE")
            // Using the widget id as the request code keeps a separate PendingIntent per widget;
            // FLAG_UPDATE_CURRENT replaces any earlier intent with the same id.
            return PendingIntent.getBroadcast(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        }
        val dailyId = context.getSharedPreferences("one4wall_widget_prefs", Context.MODE_PRIVATE)
            .getString("daily_id", null)
            ?.takeIf { kind == WidgetKind.Daily }
        val intent = if (dailyId != null) {
            // setPackage limits the view intent to this app, so the link is handled inside it.
            Intent(Intent.ACTION_VIEW, Uri.parse(DeepLinkParser.buildDailyLink(dailyId))).setPackage(context.packageName)
        } else {
            Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        }
        return PendingIntent.getActivity(context, appWidgetId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
    }

}
