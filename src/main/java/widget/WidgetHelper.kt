/*
 * Stores each widget's settings in one private SharedPreferences file and draws widgets into
 * bitmaps. loadSettings and saveSettings build every key from the same per-widget prefix and
 * suffixes, so a key renamed in one must be renamed in the other. renderWidget fills the
 * background, resolves the typeface through loadTypeface, builds TextPaints from it, then hands
 * the painter a canvas moved inside the padding. The two text helpers place a line's glyph box,
 * not its baseline, on the given y.
 */
package widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.text.format.DateFormat
import android.util.SizeF
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.roundToInt

/** Settings storage and the shared drawing steps of the widgets. */
object WidgetHelper {
    private const val PREFS = "one4wall_widget_prefs"

    /**
     * For example, kind Date (id "clock") with widget 7 gives "w_clock_7_". The trailing
     * underscore keeps widget 7's keys apart from widget 71's.
     */
    private fun prefix(kind: WidgetKind, appWidgetId: Int) = "w_${kind.id}_${appWidgetId}_"

    /** The settings saved for this widget, or the defaults for its kind. */
    fun loadSettings(context: Context, kind: WidgetKind, appWidgetId: Int): WidgetSettings {
        val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val p = prefix(kind, appWidgetId)
        // A missing or unknown key falls back to each enum's default: Ink, Card, Funnel and
        // Regular. hour24 follows the system's 24-hour setting at the moment of loading until a
        // value is saved.
        return WidgetSettings(
            palette = ColorScheme.paletteForKey(prefs.getString(p + "palette", null)),
            background = Background.forKey(prefs.getString(p + "background", null)),
            font = FontFamily.fontForKey(prefs.getString(p + "font", null)),
            weight = FontWeight.forKey(prefs.getString(p + "weight", null)),
            hour24 = prefs.getBoolean(p + "hour24", DateFormat.is24HourFormat(context)),
            seconds = prefs.getBoolean(p + "seconds", false),
            compactDate = prefs.getBoolean(p + "compact_date", false),
            showLabel = prefs.getBoolean(p + "show_label", true),
        )
    }

    fun saveSettings(context: Context, kind: WidgetKind, appWidgetId: Int, settings: WidgetSettings) {
        val p = prefix(kind, appWidgetId)
        // apply() writes to disk in the background, but a following loadSettings already sees the
        // new values.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(p + "palette", settings.palette.key)
            .putString(p + "background", settings.background.key)
            .putString(p + "font", settings.font.key)
            .putString(p + "weight", settings.weight.key)
            .putBoolean(p + "hour24", settings.hour24)
            .putBoolean(p + "seconds", settings.seconds)
            .putBoolean(p + "compact_date", settings.compactDate)
            .putBoolean(p + "show_label", settings.showLabel)
            .apply()
    }

    /**
     * Uses the first configured locale, or the default one when the list is empty.
     */
    fun getLocale(context: Context): Locale =
        context.resources.configuration.locales.takeIf { !it.isEmpty }?.get(0) ?: Locale.getDefault()

    fun formatDate(context: Context, pattern: String, date: Date): String =
        SimpleDateFormat(pattern, getLocale(context)).format(date)

    /** The typeface for a font and weight; a missing Medium or Bold file is faked on the nearest lighter one. */
    fun loadTypeface(context: Context, font: FontFamily, weight: FontWeight): WidgetTypeface {
        val slots = listOf(font.firstWeightFont, font.secondWeightFont, font.thirdWeightFont)
        if (slots.all { it == 0 }) {
            // System families have no Medium style, so Medium is drawn as normal.
            val style = if (weight == FontWeight.Bold) Typeface.BOLD else Typeface.NORMAL
            return WidgetTypeface(Typeface.create(font.systemFamily, style), false)
        }
        // Takes the heaviest file at or below the weight. For Funnel with Medium: slot 1 is 0, so
        // slot 0 is used and faked bold. A heavier file is used only when no lighter one exists.
        val slot = (weight.ordinal downTo 0).firstOrNull { slots[it] != 0 } ?: slots.indexOfFirst { it != 0 }
        // If the font resource cannot be loaded, the system family is used at normal weight.
        val typeface = runCatching { context.resources.getFont(slots[slot]) }.getOrNull()
            ?: Typeface.create(font.systemFamily, Typeface.NORMAL)
        return WidgetTypeface(typeface, weight.ordinal > slot)
    }

    /**
     * Draws a widget into a bitmap of [size] dp: the background the settings ask for, then the
     * painter inside [paddingDp]. When [hostClips] the launcher rounds the corners itself.
     */
    fun renderWidget(
        context: Context,
        settings: WidgetSettings,
        size: SizeF,
        painter: CanvasPainter,
        paddingDp: Float,
        hostClips: Boolean,
    ): Bitmap {
        val density = context.resources.displayMetrics.density
        // dp to pixels, e.g. 250dp at density 2 gives 500px. At least 1, because createBitmap
        // rejects zero sizes.
        val width = (size.width * density).roundToInt().coerceAtLeast(1)
        val height = (size.height * density).roundToInt().coerceAtLeast(1)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        if (settings.background != Background.None) {
            val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = settings.palette.cardColor
                // Set after color, because setting the colour also replaces the paint's alpha.
                alpha = settings.background.alpha
            }
            val radius = if (hostClips) 0f else 26f * density
            canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radius, radius, paint)
        }
        val face = loadTypeface(context, settings.font, settings.weight)
        val paints = TextPaints(settings, face.typeface, face.fakeBold, density)
        val padding = paddingDp * density
        canvas.save()
        canvas.translate(padding, padding)
        // The painter draws from the origin in the inner area. For example, 500px wide with 16dp
        // padding at density 2 leaves 436px.
        painter.draw(canvas, width - 2 * padding, height - 2 * padding, paints)
        canvas.restore()
        return bitmap
    }

    /** Draws [text] centred on ([x], [y]). */
    fun drawCenteredText(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        paint.textAlign = Paint.Align.CENTER
        // ascent is negative and descent positive, so their half-sum is the glyph box's centre
        // relative to the baseline. With ascent -20 and descent 6 the baseline goes to y + 7.
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint)
    }

    /** Draws [text] starting at [x], centred vertically on [y]. */
    fun drawTextVerticalCenter(canvas: Canvas, text: String, x: Float, y: Float, paint: Paint) {
        // Alignment is set on the caller's paint and stays set after the call.
        paint.textAlign = Paint.Align.LEFT
        canvas.drawText(text, x, y - (paint.ascent() + paint.descent()) / 2f, paint)
    }
}
