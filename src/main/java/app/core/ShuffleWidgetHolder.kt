/*
 * ShuffleWidgetHolder pairs a timestamp with a source object whose type decides which of its two
 * roles it can serve. Built with a Context, it draws a shuffle icon, an action title and a
 * relative "last changed" time onto a canvas. Built with a DeliveryContext, it writes the
 * timestamp as next_request_ms into that context's transport_contexts row and inserts the row if
 * none exists. Each method casts source to the type it needs, so calling the other role's method
 * throws ClassCastException.
 */
package app.core

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.format.DateFormat

import app.wallpaper3.ArrayOps

import delivery.DeliveryContext

import cyvinix.wallpaper.one4wall.R

import priorities.PriorityCodes

import widget.CanvasPainter
import widget.TextPaints
import widget.WidgetHelper

import java.util.Date

import kotlin.math.min

class ShuffleWidgetHolder private constructor(
  @JvmField val lastShuffleTime: Long,
  @JvmField val source: Any,
) : StoreFunction, CanvasPainter {

  constructor(lastShuffleTime: Long, transportContext: DeliveryContext) : this(lastShuffleTime, transportContext as Any)

  constructor(source: Context, lastShuffleTime: Long) : this(lastShuffleTime, source as Any)

  override fun draw(canvas: Canvas, width: Float, height: Float, content: TextPaints) {
    val context = this.source as Context
    val scale = content.scale
    val shuffleAction = context.getString(R.string.widget_shuffle_action)
    val statusText =
      if (this.lastShuffleTime <= 0L) {
        context.getString(R.string.widget_shuffle_hint)
      } else {
        val elapsedMinutes =
          (System.currentTimeMillis() - this.lastShuffleTime) / 60_000L

        // A timestamp in the future gives negative minutes, which are clamped to 0 and shown as
        // "just now".
        val elapsed = elapsedMinutes.coerceAtLeast(0L)
        // The buckets are under 1 minute, under 60 minutes, under 1440 minutes (one day), then the
        // locale date; hours use integer division, so 150 minutes shows as 2 hours.
        val relativeTime =
          when {
            elapsed < 1L -> context.getString(R.string.widget_shuffle_just_now)
            elapsed < 60L -> context.getString(R.string.widget_shuffle_minutes, elapsed.toString())
            elapsed < 1440L -> context.getString(R.string.widget_shuffle_hours, (elapsed / 60L).toString())
            else -> DateFormat.getDateFormat(context).format(Date(this.lastShuffleTime))
          }

        context.getString(R.string.widget_shuffle_changed, relativeTime)
      }
    // The icon is half the height but capped at 34 scaled units; for height 100 and scale 2 it is
    // min(50, 68) = 50, giving iconTop 25.
    val iconSize = min(height * 0.5f, 34f * scale)
    val iconLeft = 2f * scale
    val iconCenterY = height / 2f
    val iconTop = iconCenterY - iconSize / 2f
    val arrowPaint = Paint(1)
    arrowPaint.color = content.tertiaryColor
    arrowPaint.style = Paint.Style.STROKE
    arrowPaint.strokeWidth = iconSize * 0.10f
    arrowPaint.strokeCap = Paint.Cap.ROUND
    arrowPaint.strokeJoin = Paint.Join.ROUND
    // The lanes sit at 30% and 70% of the icon; with iconTop 25 and size 50 they fall at y 40 and
    // 60, and horizontalInset is 8.
    val upperLane = iconTop + iconSize * 0.30f
    val lowerLane = iconTop + iconSize * 0.70f
    val horizontalInset = iconSize * 0.16f
    // Each path runs flat, crosses to the other lane between 42% and 68% of the icon width, then
    // runs flat again, so the two strokes cross in the middle.
    val upperPath = Path()
    upperPath.moveTo(iconLeft + horizontalInset, upperLane)
    upperPath.lineTo(iconLeft + iconSize * 0.42f, upperLane)
    upperPath.lineTo(iconLeft + iconSize * 0.68f, lowerLane)
    upperPath.lineTo(iconLeft + iconSize - horizontalInset, lowerLane)
    canvas.drawPath(upperPath, arrowPaint)
    val lowerPath = Path()
    lowerPath.moveTo(iconLeft + horizontalInset, lowerLane)
    lowerPath.lineTo(iconLeft + iconSize * 0.42f, lowerLane)
    lowerPath.lineTo(iconLeft + iconSize * 0.68f, upperLane)
    lowerPath.lineTo(iconLeft + iconSize - horizontalInset, upperLane)
    canvas.drawPath(lowerPath, arrowPaint)
    val headSize = iconSize * 0.12f

    // An open chevron at the right end of each lane gives both strokes a right-pointing arrowhead.
    for (arrowHeadY in ArrayOps.asList(upperLane, lowerLane)) {
      val head = Path()
      head.moveTo(iconLeft + iconSize - horizontalInset - headSize, arrowHeadY - headSize)
      head.lineTo(iconLeft + iconSize - horizontalInset, arrowHeadY)
      head.lineTo(iconLeft + iconSize - horizontalInset - headSize, arrowHeadY + headSize)
      canvas.drawPath(head, arrowPaint)
    }

    val textLeft = 12.0f * scale + (iconLeft + iconSize)
    // The text column never shrinks below 24 scaled units, even when the icon leaves less room
    // than that.
    val textWidth = (width - textLeft).let { if (it < 24.0f * scale) 24.0f * scale else it }
    val actionText = ArrayOps.singletonList(shuffleAction)
    val titleSize = content.fitTextSize(actionText, textWidth, height * 0.42f, 18.0f * scale, 0.0f)

    val titlePaint = content.createPaint(titleSize)
    val statusPaint =
      content.createPaint(
        content.fitTextSize(
          ArrayOps.singletonList(statusText),
          textWidth,
          height * 0.32f,
          13f * scale,
          0f,
        ),
        content.secondaryColor,
      )
    // Below 46 scaled units of height only the title is drawn, centred level with the icon; taller
    // widgets stack the title at 38% and the status at 72% of the height.
    if (height < 46f * scale) {
      WidgetHelper.drawTextVerticalCenter(
        canvas,
        shuffleAction,
        textLeft,
        iconCenterY,
        titlePaint,
      )
    } else {
      WidgetHelper.drawTextVerticalCenter(
        canvas,
        shuffleAction,
        textLeft,
        height * 0.38f,
        titlePaint,
      )
      WidgetHelper.drawTextVerticalCenter(
        canvas,
        statusText,
        textLeft,
        height * 0.72f,
        statusPaint,
      )
    }
  }

  /**
   * The method works as an upsert: it first updates next_request_ms on the row matching backend
   * name and priority, and inserts only when no row changed.
   */
  override fun apply(o: Any?): Any? {
    val record: ContentValues
    val transportContext = this.source as DeliveryContext
    val statement = o as SQLiteDatabase
    record = ContentValues()
    record.put("next_request_ms", this.lastShuffleTime)
    val backendName = transportContext.backendName
    val priority = transportContext.priority
    val update =
      statement.update("transport_contexts", record, "backend_name = ? and priority = ?", arrayOf(backendName, PriorityCodes.toValue(priority).toString()))

    if (update < 1) {
      // The same ContentValues already holds next_request_ms, so the inserted row carries both key
      // columns plus the timestamp.
      record.put("backend_name", backendName)
      record.put("priority", PriorityCodes.toValue(priority))
      statement.insert("transport_contexts", null, record)
    }
    // The method always returns null, because its only effect is the database write.
    return null
  }
}
