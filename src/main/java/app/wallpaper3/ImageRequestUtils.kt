/*
 * Derives a deterministic identifier and an optional single-document path from a query, and
 * converts a Drawable into a Bitmap scaled to a requested size. Both properties switch on the
 * receiver's runtime type: TargetQuery and PipelineQuery each have a branch, and any other subtype
 * throws NoWhenBranchMatchedException. drawableToBitmap first tries to return the drawable's
 * existing bitmap and only otherwise draws into a new bitmap sized by
 * SaleParser.computeSizeMultiplier.
 */
package app.wallpaper3

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.wallpaper.RoundingUtils
import app.wallpaper.SaleParser
import app.wallpaper.Scale
import app.size.Size
import app.wallpaper.isHardware
import app.wallpaper.toPx
import firestore.core.PipelineQuery
import firestore.core.QueryFilter
import firestore.core.TargetQuery
import firestore.model.DocumentPath

abstract class ImageRequestUtils {

    /** Deterministic string identifying this query. */
    val canonicalId: String get() = when (this) {
        is PipelineQuery -> target.stages().joinToString("|") { stage -> stage.canonicalId() }
        is TargetQuery -> with(target) {
            // Reuse cached value if available to avoid redundant string concatenation.
            memoizedCanonicalId ?: buildString {
                // Segments are appended in a fixed order (path, collection group, filters,
                // order-bys, limit, bounds), and each optional segment is skipped when absent, so
                // equal queries always yield equal strings.
                append(path.canonicalString())
                if (collectionGroup != null) append("|cg:$collectionGroup")
                append("|f:")
                for (filter in filters) append(filter.canonicalId())
                append("|ob:")
                for (orderBy in orderBys) {
                    append(orderBy.field.canonicalString())
                    append(if (orderBy.direction == 1) "asc" else "desc")
                }
                // A limit of -1 adds no l: segment.
                if (limit != -1L) append("|l:$limit")
                // The lower bound writes b: when inclusive and a: otherwise, while the upper bound
                // on the next line uses the opposite letters.
                if (startBound != null) append("|lb:${if (startBound.inclusive) "b:" else "a:"}${startBound.canonicalString()}")
                if (endBound != null) append("|ub:${if (endBound.inclusive) "a:" else "b:"}${endBound.canonicalString()}")
            }.also { memoizedCanonicalId = it }
        }
        else -> throw NoWhenBranchMatchedException()
    }

    /** Path of the single document this query targets, or null. */
    val uri: DocumentPath? get() = when (this) {
        is TargetQuery -> target.takeIf { it.isDocumentQuery() }?.path
        is PipelineQuery -> target.takeIf { it.sourceType() == QueryFilter.DOCUMENTS }
            ?.documentPaths()?.takeIf { it.size == 1 }?.let { DocumentPath.fromString(it[0]) }
        else -> throw NoWhenBranchMatchedException()
    }

    companion object {
        /** Converts a Drawable into a Bitmap sized to fit the requested size. */
        fun drawableToBitmap(
            img: Drawable, config: Bitmap.Config?, size: Size, scale: Scale, canScaleUp: Boolean
        ): Bitmap {
            // The drawable's own bitmap is returned only when its config already equals the target
            // config and either scaling up is allowed or the computed multiplier is exactly 1.0.
            if (img is BitmapDrawable) {
                val bmp = img.bitmap
                // A null config, or one for which isHardware() is true, becomes ARGB_8888, the
                // same rule used for the new bitmap below.
                val newConf = if (config != null && !config.isHardware()) config else Bitmap.Config.ARGB_8888
                if (bmp.config == newConf) {
                    if (canScaleUp) return bmp
                    val w = bmp.width; val h = bmp.height
                    val fitShort = if (size == Size.EMPTY) w else size.width.toPx(scale)
                    val fitLong = if (size == Size.EMPTY) h else size.height.toPx(scale)
                    if (SaleParser.computeSizeMultiplier(w, h, fitShort, fitLong, scale) == 1.0) return bmp
                }
            }

            // The drawable is temporarily resized rather than copied, and its earlier bounds are
            // restored after drawing.
            img.mutate().let { src ->
                val srcW = ((src as? BitmapDrawable)?.bitmap?.width ?: src.intrinsicWidth)
                    .let { if (it <= 0) 512 else it }
                // Like the width above, a size of zero or less falls back to 512, so a drawable
                // reporting -1 by -1 is treated as 512 by 512 before scaling.
                val srcH = ((src as? BitmapDrawable)?.bitmap?.height ?: src.intrinsicHeight)
                    .let { if (it <= 0) 512 else it }

                // With Size.EMPTY the target equals the source size; otherwise each dimension goes
                // through toPx(scale).
                val fitShort = if (size == Size.EMPTY) srcW else size.width.toPx(scale)
                val fitLong = if (size == Size.EMPTY) srcH else size.height.toPx(scale)
                val ratio = SaleParser.computeSizeMultiplier(srcW, srcH, fitShort, fitLong, scale)

                // For example, a 1000 by 800 source with a ratio of 0.5 gives a 500 by 400 bitmap.
                val newW = RoundingUtils.roundToInt(srcW * ratio)
                val newH = RoundingUtils.roundToInt(srcH * ratio)
                val conf = if (config == null || config.isHardware()) Bitmap.Config.ARGB_8888 else config
                val out = Bitmap.createBitmap(newW, newH, conf)

                val tmp = src.bounds
                val l = tmp.left; val t = tmp.top; val r = tmp.right; val b = tmp.bottom
                // These bounds make draw fill the whole output bitmap.
                src.setBounds(0, 0, newW, newH)
                src.draw(Canvas(out))
                src.setBounds(l, t, r, b)
                return out
            }
        }
    }
}
