/*
 * Draws three date and time widget faces onto a Canvas: a stacked weekday, day and month board, a
 * large clock with optional AM/PM marker and date line, and a split card that shows day, weekday,
 * month and time together. draw dispatches on variant, and each face reads the current Date once,
 * formats it through WidgetHelper.formatDate with patterns chosen from WidgetSettings, then sizes
 * every text block with TextPaints.fitTextSize before drawing it. Nothing is cached between calls,
 * so each draw reflects the moment it runs.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import java.text.DateFormatSymbols
import java.util.Date
import kotlin.math.min

class DateTimePainter(
    val context: Context,
    val settings: WidgetSettings,
    val variant: Int,
) : CanvasPainter {
    override fun draw(canvas: Canvas, width: Float, height: Float, paints: TextPaints) {
        // Variant 0 is the board and 1 is the clock; every other value, including negatives, falls
        // through to the split card.
        when (variant) {
            0 -> drawBillboard(canvas, width, height, paints)
            1 -> drawTypographic(canvas, width, height, paints)
            else -> drawSplitCard(canvas, width, height, paints)
        }
    }

    private fun drawBillboard(canvas: Canvas, width: Float, height: Float, paints: TextPaints) {
        val scale = paints.scale
        val now = Date()
        val locale = WidgetHelper.getLocale(context)
        val symbols = DateFormatSymbols(locale)
        // DateFormatSymbols weekday arrays carry an empty entry at index 0, which the blank filter
        // removes; sizing against all seven names keeps the label size the same on every day of
        // the week.
        val fullWeekdays =
            (if (settings.compactDate) symbols.shortWeekdays else symbols.weekdays)
                .filter { it.isNotBlank() }
                .map { it.uppercase(locale) }
        val weekdayPattern = if (settings.compactDate) "EEE" else "EEEE"
        val weekday = WidgetHelper.formatDate(context, weekdayPattern, now).uppercase(locale)
        val day = WidgetHelper.formatDate(context, "d", now)
        val datePattern = if (settings.compactDate) "MMM yyyy" else "MMMM yyyy"
        // With compactDate this yields the abbreviated month plus year, otherwise the full month
        // name plus year.
        val month = WidgetHelper.formatDate(context, datePattern, now)
        // Month names padded with a year placeholder, used only to size the bottom line
        val dateRules = (if (settings.compactDate) {
            DateFormatSymbols(locale).shortMonths
        } else {
            DateFormatSymbols(locale).months
        })
            .filter { it.isNotBlank() }
            .map { rule -> "$rule 8888" }

        // The top and bottom bands are each 20% of the height, leaving the middle 60% for the day
        // number; for height 200 the bands are 0–40 and 160–200 and the day gets a 120px-tall box.
        val topHeight = height * 0.20f
        // The same 0.12 letter spacing is passed here and to buildPaint below, so the measured
        // width matches what is drawn.
        val topLabelSize = paints.fitTextSize(
            samples = fullWeekdays,
            maxWidth = width,
            maxHeight = topHeight,
            preferred = 15f * scale,
            letterSpacing = 0.12f,
        )
        val topLabelPaint = paints.buildPaint(topLabelSize, 0.12f, paints.tertiaryColor)
        WidgetHelper.drawCenteredText(canvas, weekday, width / 2f, topHeight / 2f, topLabelPaint)

        val bottomHeight = height * 0.20f
        val middleTop = topHeight
        val middleBottom = height - bottomHeight
        // Fitting against the fixed sample "88" gives one- and two-digit days the same size, so
        // the number does not jump at the start of a month.
        val daySize = paints.fitTextSize(
            samples = listOf("88"),
            maxWidth = width,
            maxHeight = middleBottom - middleTop,
            preferred = 96f * scale,
            letterSpacing = 0f,
        )
        val dayPaint = paints.createPaint(daySize)
        // height / 2 is also the middle of the middle band, because the top and bottom bands are
        // equal.
        WidgetHelper.drawCenteredText(canvas, day, width / 2f, height / 2f, dayPaint)

        // Sized against every month name plus a four-digit year, so the bottom line keeps one size
        // all year.
        val labelSize = paints.fitTextSize(
            samples = dateRules,
            maxWidth = width,
            maxHeight = bottomHeight,
            preferred = 16f * scale,
            letterSpacing = 0f,
        )
        val labelPaint = paints.createPaint(labelSize, paints.secondaryColor)
        WidgetHelper.drawCenteredText(canvas, month, width / 2f, height - bottomHeight / 2f, labelPaint)
    }

    private fun drawTypographic(canvas: Canvas, width: Float, height: Float, paints: TextPaints) {
        val accent = paints.secondaryColor
        val scale = paints.scale
        val now = Date()
        val pattern =
            if (settings.hour24) {
                if (settings.seconds) "HH:mm:ss" else "HH:mm"
            } else {
                if (settings.seconds) "h:mm:ss" else "h:mm"
            }
        val time = WidgetHelper.formatDate(context, pattern, now)
        val amPm = if (settings.hour24) "" else WidgetHelper.formatDate(context, "a", now)
        val dateText =
            if (settings.showLabel) {
                WidgetHelper.formatDate(
                    context,
                    if (settings.compactDate) "EEE d MMM" else "EEEE, d MMMM",
                    now,
                )
            } else {
                ""
            }
        // The date band is 26% of the height but no taller than 22 * scale; for height 100 and
        // scale 2 that is min(26, 44) = 26, leaving 74 for the time, and with no label it is 0.
        val labelHeight = if (dateText.isEmpty()) 0f else min(height * 0.26f, 22f * scale)
        val timeHeight = height - labelHeight
        // Share of the width left for the AM/PM marker
        val amShare = if (amPm.isEmpty()) 0f else 0.20f
        // With a 12-hour marker the time is fitted into 80% of the width, leaving the rest for the
        // marker.
        val timeMaxWidth = (1f - amShare) * width
        val timeSample = if (settings.seconds) "88:88:88" else "88:88"
        val timeSize = paints.fitTextSize(
            samples = listOf(timeSample),
            maxWidth = timeMaxWidth,
            maxHeight = timeHeight,
            preferred = 110f * scale,
            letterSpacing = 0f,
        )
        val timePaint = paints.createPaint(timeSize)
        // The marker uses 32% of the time size, in the secondary color.
        val amPaint = paints.createPaint(timeSize * 0.32f, accent)
        val timeWidth = timePaint.measureText(time)
        // The marker's footprint includes the 6 * scale gap placed before it, so the pair is
        // centered as one unit.
        val amTextWidth = if (amPm.isEmpty()) 0f else 6f * scale + amPaint.measureText(amPm)
        // Example: width 300, time width 200 and marker footprint 52 give startX = (300 - 200 -
        // 52) / 2 = 24.
        val startX = (width - timeWidth - amTextWidth) / 2f
        val centerY = timeHeight / 2f
        WidgetHelper.drawTextVerticalCenter(canvas, time, startX, centerY, timePaint)
        if (amPm.isNotEmpty()) {
            WidgetHelper.drawTextVerticalCenter(
                canvas,
                amPm,
                startX + timeWidth + 6f * scale,
                centerY + timeSize * 0.22f,
                amPaint,
            )
        }
        if (dateText.isNotEmpty()) {
            // Only today's string is measured, so the date line's size can change from day to day
            // as its length changes.
            val dateSize = paints.fitTextSize(
                samples = listOf(dateText),
                maxWidth = width,
                maxHeight = labelHeight * 0.8f,
                preferred = 15f * scale,
                letterSpacing = 0f,
            )
            val datePaint = paints.createPaint(dateSize, accent)
            WidgetHelper.drawCenteredText(canvas, dateText, width / 2f, height - labelHeight / 2f, datePaint)
        }
    }

    private fun drawSplitCard(canvas: Canvas, width: Float, height: Float, paints: TextPaints) {
        val accent = paints.secondaryColor
        val scale = paints.scale
        val now = Date()
        val day = WidgetHelper.formatDate(context, "d", now)
        val dayName = if (settings.compactDate) "EEE" else "EEEE"
        val weekday = WidgetHelper.formatDate(context, dayName, now)
        val calendarPattern = if (settings.compactDate) "MMM yyyy" else "MMMM yyyy"
        val month = WidgetHelper.formatDate(context, calendarPattern, now)
        val clockPattern =
            if (settings.hour24) {
                if (settings.seconds) "HH:mm:ss" else "HH:mm"
            } else {
                if (settings.seconds) "h:mm:ss" else "h:mm"
            }
        val time = WidgetHelper.formatDate(context, clockPattern, now)

        // Narrow widgets stack time over date; wide ones lay them out in a row
        if (width < height * 1.6f) {
            val timeSample = if (settings.seconds) "88:88:88" else "88:88"
            val timeSize = paints.fitTextSize(
                samples = listOf(timeSample),
                maxWidth = width,
                maxHeight = height * 0.5f,
                preferred = 72f * scale,
                letterSpacing = 0f,
            )
            // The time is fitted into the top half and centered at 32% of the height.
            WidgetHelper.drawCenteredText(canvas, time, width / 2f, height * 0.32f, paints.createPaint(timeSize))
            // The footer joins weekday, day and the month-with-year string into one line, centered
            // at 78% of the height.
            val footerText = "$weekday, $day $month"
            val footerSize = paints.fitTextSize(
                samples = listOf(footerText),
                maxWidth = width,
                maxHeight = height * 0.26f,
                preferred = 16f * scale,
                letterSpacing = 0f,
            )
            WidgetHelper.drawCenteredText(
                canvas,
                footerText,
                width / 2f,
                height * 0.78f,
                paints.createPaint(footerSize, accent),
            )
            // Returning here keeps the row layout below from also drawing.
            return
        }

        // The day number gets at most 20% of the width and is drawn from x = 0 at the left edge.
        val daySize = paints.fitTextSize(
            samples = listOf("88"),
            maxWidth = width * 0.20f,
            maxHeight = height,
            preferred = 56f * scale,
            letterSpacing = 0f,
        )
        val dayPaint = paints.createPaint(daySize, paints.tertiaryColor)
        val dayWidth = dayPaint.measureText(day)
        val baseline = height / 2f
        WidgetHelper.drawTextVerticalCenter(canvas, day, 0f, baseline, dayPaint)
        // divider is where the weekday and month column starts, 12 * scale past the day number.
        val divider = dayWidth + 12f * scale
        val timeSample = if (settings.seconds) "88:88:88" else "88:88"
        val timeSize = paints.fitTextSize(
            samples = listOf(timeSample),
            maxWidth = width * 0.34f,
            maxHeight = height * 0.7f,
            preferred = 46f * scale,
            letterSpacing = 0f,
        )
        val timePaint = paints.createPaint(timeSize)
        val timeWidth = timePaint.measureText(time)
        // The time is right-aligned by starting it at width minus its measured width.
        val timeStart = width - timeWidth
        WidgetHelper.drawTextVerticalCenter(canvas, time, timeStart, baseline, timePaint)
        // The middle column spans from divider to the time, less a 12 * scale gap, and never
        // narrower than 24 * scale; example: width 400, scale 1, day width 40 and time width 120
        // give 280 - 52 - 12 = 216.
        val textWidth = (timeStart - divider - 12f * scale).coerceAtLeast(24f * scale)
        val weekSize = paints.fitTextSize(
            samples = listOf(weekday),
            maxWidth = textWidth,
            maxHeight = height * 0.42f,
            preferred = 18f * scale,
            letterSpacing = 0f,
        )
        val weekPaint = paints.createPaint(weekSize)
        val datePaint = paints.createPaint(
            paints.fitTextSize(
                samples = listOf(month),
                maxWidth = textWidth,
                maxHeight = height * 0.34f,
                preferred = 14f * scale,
                letterSpacing = 0f,
            ),
            accent,
        )
        // Weekday and month share the column's left edge and are centered at 36% and 70% of the
        // height.
        WidgetHelper.drawTextVerticalCenter(canvas, weekday, divider, height * 0.36f, weekPaint)
        WidgetHelper.drawTextVerticalCenter(canvas, month, divider, height * 0.7f, datePaint)
    }

}
