/*
 * Paints the daily widget card onto a canvas handed in by the widget code, sizing everything by
 * the text paints' scale. The draw step asks the private decoder for a downsampled bitmap of the
 * state's image. If no bitmap comes back, it writes a centred title and hint instead. Otherwise it
 * fills a rounded card with the image, then adds a fade and the title when the state has a
 * non-blank title.
 */
package app.core

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import cyvinix.wallpaper.one4wall.R
import widget.CanvasPainter
import widget.DailyWidgetState
import widget.TextPaints
import widget.WidgetHelper
import widget.WidgetSettings
import java.io.File
import java.io.IOException
import kotlin.math.max

/**
 * Draws the daily widget: today's cached image cropped to fill the card with corners of
 * [cornerDp], and its title over a dark fade at the bottom; without an image, a hint to open the app.
 */
class DailyRenderer(
    private val cornerDp: Int,
    private val settings: WidgetSettings,
    private val state: DailyWidgetState,
    private val context: Context,
) : CanvasPainter {
    override fun draw(canvas: Canvas, width: Float, height: Float, paints: TextPaints) {
        val scale = paints.scale
        // A missing file reference, an unreadable file or a file with no valid size all lead to
        // the text-only card below.
        val image = state.image?.let { decode(it, width, height) }
        if (image == null) {
            val title = context.getString(R.string.widget_daily)
            val hint = context.getString(R.string.widget_daily_empty)
            val inset = 14f * scale
            // The title is centred at 42% of the height and the hint at 62%. Each is fitted to the
            // card width less a 14-unit scaled inset on both sides, starting from 18 and 13 scaled
            // units.
            val titleSize = paints.fitTextSize(listOf(title), width - 2 * inset, height * 0.2f, 18f * scale, 0f)
            WidgetHelper.drawCenteredText(canvas, title, width / 2f, height * 0.42f, paints.createPaint(titleSize))
            val hintSize = paints.fitTextSize(listOf(hint), width - 2 * inset, height * 0.14f, 13f * scale, 0f)
            WidgetHelper.drawCenteredText(canvas, hint, width / 2f, height * 0.62f, paints.createPaint(hintSize, paints.secondaryColor))
            return
        }
        // Centre crop: the image is scaled to cover the whole card.
        val cover = max(width / image.width, height / image.height)
        val matrix = Matrix().apply {
            setScale(cover, cover)
            postTranslate((width - image.width * cover) / 2f, (height - image.height * cover) / 2f)
        }
        // CLAMP together with the local matrix lets the rounded rectangle sample the scaled,
        // centred image rather than the bitmap at its own size.
        val shader = BitmapShader(image, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP).apply { setLocalMatrix(matrix) }
        val radius = cornerDp * scale
        val card = RectF(0f, 0f, width, height)
        canvas.drawRoundRect(card, radius, radius, Paint(Paint.ANTI_ALIAS_FLAG).apply { this.shader = shader })
        // Without a usable title, the card is just the image, with no fade.
        val title = state.title?.takeIf { it.isNotBlank() } ?: return
        val fadeTop = height * 0.6f
        val fade = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            // The fade runs from fully transparent at 60% of the height to black at alpha 0xB0 at
            // the bottom edge.
            this.shader = LinearGradient(0f, fadeTop, 0f, height, 0x00000000, 0xB0000000.toInt(), Shader.TileMode.CLAMP)
        }
        // The fade uses the same corner radius, so its bottom corners follow the card's.
        canvas.drawRoundRect(RectF(0f, fadeTop, width, height), radius, radius, fade)
        val inset = 12f * scale
        val size = paints.fitTextSize(listOf(title), width - 2 * inset, height * 0.14f, 15f * scale, 0f)
        // The white title sits at the left inset, with its vertical centre half a text size above
        // the bottom inset.
        WidgetHelper.drawTextVerticalCenter(canvas, title, inset, height - inset - size / 2f, paints.createPaint(size, 0xFFFFFFFF.toInt()))
    }

    // Decodes at no more than twice the card size; a broken file counts as no image.
    private fun decode(file: File, width: Float, height: Float): Bitmap? {
        // The first pass reads only the image's dimensions, so no pixels are allocated.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        try { file.inputStream().use { BitmapFactory.decodeStream(it, null, bounds) } } catch (e: IOException) { return null }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        // The sample doubles while both halved sides stay at least twice the card's. For a
        // 4000×3000 image on a 500×400 card, sample 2 gives 2000×1500, but 4 would give 750 < 800
        // in height, so it stops at 2.
        while (bounds.outWidth / (sample * 2) >= width * 2 && bounds.outHeight / (sample * 2) >= height * 2) sample *= 2
        // A fresh stream is opened because the bounds pass has already consumed and closed the
        // first one.
        return try { file.inputStream().use { BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample }) } } catch (e: IOException) { null }
    }
}
