/*
 * Turns an ARGB pixel array into a new, distorted or restyled copy according to a GlassLook.
 * applyFilter is the entry point. It derives a strength and a cell size from the look, picks a
 * branch by the filter's ordinal and fills rows in parallel through row consumer objects. It then
 * optionally softens the result with box blurs and adds a frosted pass. The sampling, blending,
 * hashing and noise helpers are exposed as JVM statics, and boxBlur is the separable blur behind
 * every softening step.
 */
package app.wallpaper3

import app.wallpaper5.BoxBlurRowConsumer
import app.wallpaper5.EffectRowConsumer
import app.wallpaper5.FilterType
import app.wallpaper5.GlassLook
import app.wallpaper5.HalftoneRowConsumer
import app.wallpaper5.WaveRowConsumer
import java.util.stream.IntStream
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

object ImageFilters {
    /**
     * Reads one pixel from a row when horizontal, otherwise from a column. index picks the line
     * and along gives the position in it, while stride is the row width in both cases. along is
     * clamped to the line's ends, so reads past an edge repeat the edge pixel.
     */
    @JvmStatic @JvmName("pixelAlongAxis") fun samplePixel(length: Int, index: Int, stride: Int, along: Int, horizontal: Boolean, source: IntArray): Int {
        val clamped = along.coerceIn(0, length - 1)
        return if (horizontal) source[index * stride + clamped] else source[clamped * stride + index]
    }

    @JvmStatic fun sampleBilinear(source: IntArray, width: Int, height: Int, x: Float, y: Float): Int {
        val sx = x.coerceIn(0f, (width - 1).toFloat())
        val sy = y.coerceIn(0f, (height - 1).toFloat())
        val x0 = sx.toInt()
        val y0 = sy.toInt()
        // Near the right or bottom edge the second sample collapses onto the first. For example, x
        // = width - 1 gives x1 = x0 and fx = 0.
        val x1 = if (x0 + 1 <= width - 1) x0 + 1 else width - 1
        val y1 = if (y0 + 1 <= height - 1) y0 + 1 else height - 1
        val fx = sx - x0
        val fy = sy - y0
        // Blends along x on both rows, then along y between them. Each step is a channel-wise lerp
        // that includes alpha.
        val top = lerpColor(fx, source[y0 * width + x0], source[y0 * width + x1])
        val bottom = lerpColor(fx, source[y1 * width + x0], source[y1 * width + x1])
        return lerpColor(fy, top, bottom)
    }

    @JvmStatic fun sampleLinear(colors: IntArray, offset: Int, count: Int, pos: Float): Int {
        val max = count - 1
        val clamped = pos.coerceIn(0f, max.toFloat())
        val a = clamped.toInt()
        val b = if (a + 1 <= max) a + 1 else max
        val frac = clamped - a
        // A fraction under 0.004, or a position on the last entry, returns the stored color
        // without blending. For example, pos 3.002 reads colors[offset + 3].
        if (frac < 0.004f || a == b) {
            return colors[offset + a]
        }
        return lerpColor(frac, colors[offset + a], colors[offset + b])
    }

    fun applyFilter(pixels: IntArray, width: Int, height: Int, look: GlassLook): IntArray {
        val filter = look.filter
        // Extra trailing pixels are allowed and ignored. Every branch returns exactly width *
        // height entries.
        require(width > 0 && height > 0 && pixels.size >= width * height) { "bad image" }
        val count = width * height
        if (look.isIdentity()) {
            return pixels.copyOf(count)
        }
        val strength = look.intensity.coerceIn(0f, 1f)
        // Maps scale 0..1 onto a factor of 0.25..4 on a log scale: 0 gives 0.25, 0.5 gives 1 and 1
        // gives 4.
        val scaleFactor = 4.0.pow(((look.scale.coerceIn(0f, 1f) - 0.5f) * 2f).toDouble()).toFloat()
        val w = width.toFloat()
        // Cell size in pixels. For example, a filterScale of 0.0625 on a 1080-wide image at scale
        // 0.5 gives 67.5. The size never drops below 2 or exceeds the width.
        val cell = (filterScale(filter) * w * scaleFactor).coerceIn(2f, w)
        var result: IntArray
        when (filter.ordinal) {
            0 -> result = pixels.copyOf(count)
            // These ordinals are drawn per row by EffectRowConsumer. It is given the cosine and
            // sine of a fixed angle plus the values w / 2 and 0.45 * height. Ordinals 6 and 8 then
            // get a blur whose radius grows with cell and strength.
            6, 7, 8, 9 -> {
                result = IntArray(count)
                val cosAngle = cos(0.3490658503988659).toFloat()
                val sinAngle = sin(0.3490658503988659).toFloat()
                IntStream.range(0, height).parallel().forEach(
                    EffectRowConsumer(width, look.filter, cosAngle, sinAngle, cell, strength, w / 2f, 0.45f * height, result, pixels, height)
                )
                val radius = when (filter.ordinal) {
                    // For example, cell 50 at strength 1 gives radius 9 here, or 3 for ordinal 8.
                    // A radius that rounds to 0, as at strength 0, skips the blur.
                    6 -> (cell * 0.18f * strength).roundToInt()
                    8 -> (cell * 0.06f * strength).roundToInt()
                    else -> 0
                }
                if (radius > 0) {
                    result = boxBlur(boxBlur(result, width, height, radius, true), width, height, radius, false)
                }
            }
            10 -> {
                // Keep only the bright parts, blur them and screen the glow over the source.
                val bright = IntArray(count)
                for (index in 0 until count) {
                    val p = pixels[index]
                    // stretchChannel zeroes channels at or below 110 and spreads 111..255 back
                    // over 0..255. Alpha is kept.
                    bright[index] = (p and 0xff000000.toInt()) or
                        (stretchChannel((p shr 16) and 0xff) shl 16) or
                        (stretchChannel((p shr 8) and 0xff) shl 8) or
                        stretchChannel(p and 0xff)
                }
                val radius = cell.roundToInt().coerceAtLeast(1)
                // Two box passes per axis give a triangle-shaped falloff instead of a flat one.
                // The radius is the whole cell size, at least 1.
                val glow = boxBlur(
                    boxBlur(boxBlur(boxBlur(bright, width, height, radius, true), width, height, radius, false), width, height, radius, true),
                    width, height, radius, false,
                )
                // A screen blend can only brighten. At strength 1, a full-white glow raises a
                // channel of 128 to about 242.
                val opacity = 0.9f * strength
                result = IntArray(count)
                for (index in 0 until count) {
                    val p = pixels[index]
                    val g = glow[index]
                    result[index] = (p and 0xff000000.toInt()) or
                        (screenChannel(opacity, (p shr 16) and 0xff, (g shr 16) and 0xff) shl 16) or
                        (screenChannel(opacity, (p shr 8) and 0xff, (g shr 8) and 0xff) shl 8) or
                        screenChannel(opacity, p and 0xff, g and 0xff)
                }
            }
            11 -> {
                // Dots are at least 3 pixels across even when the cell is smaller.
                val dotSize = if (cell < 3f) 3f else cell
                result = IntArray(count)
                IntStream.range(0, height).parallel().forEach(HalftoneRowConsumer(width, dotSize, pixels, height, result, strength))
            }
            else -> {
                val out = IntArray(count)
                // hashRandom is deterministic, so the same look always gets the same jitter, one
                // offset in -0.5..0.5 per cell. The extra entries cover the partial last cell. For
                // example, width 1080 and cell 70 give 15 whole cells, yet x = 1079 floors into
                // cell 15.
                val cells = (w / cell).toInt()
                val jitterCount = cells + 2
                val jitter = FloatArray(jitterCount)
                for (index in 0 until jitterCount) {
                    jitter[index] = hashRandom(index) - 0.5f
                }
                // Per column: where to read from, how much to shade and how far to lift.
                val sourceX = FloatArray(width)
                val shade = FloatArray(width)
                val lift = FloatArray(width)
                for (x in 0 until width) {
                    var sx = x.toFloat()
                    val cellIndex = kotlin.math.floor(sx / cell).toInt()
                    val cellStart = cellIndex * cell
                    // t is the column's position inside its cell, from 0 at the cell's left edge
                    // toward 1 at its right.
                    val t = (sx - cellStart) / cell
                    val cellCenter = cell / 2f + cellStart
                    val shadeValue: Float
                    val liftValue: Float
                    when (filter.ordinal) {
                        1 -> {
                            // The first 6% of each cell is brightened by up to 10%. The read
                            // position is squeezed toward the cell center by 35% times strength,
                            // then shifted by that cell's jitter, up to 0.7 cell either way.
                            shadeValue = if (t < 0.06f) strength * 0.1f + 1f else 1f
                            val squeezed = (1f - 0.35f * strength) * (sx - cellCenter) + cellCenter
                            sx = jitter[cellIndex.coerceIn(0, cells + 1)] * cell * 1.4f * strength + squeezed
                            liftValue = 0f
                        }
                        2 -> {
                            val d = t - 0.5f
                            // Shade is 1 at the cell middle and falls to 1 - 0.16 * strength at
                            // the edges, with a band 6% brighter where t is 0.18 to 0.32. The sine
                            // term pulls reads toward the cell middle by up to 0.85 cell times
                            // strength.
                            shadeValue = 1f - 4f * d * d * (0.16f * strength) +
                                (if (0.18f <= t && t <= 0.32f) strength * 0.06f else 0f)
                            sx -= sin(d * 3.141592653589793).toFloat() * cell * 0.85f * strength
                            liftValue = 0f
                        }
                        3 -> {
                            // At strength 1 the read position runs backwards across the cell with
                            // slope 1 - 2.2 = -1.2. Each cell therefore shows its content mirrored
                            // and stretched 1.2 times. Shade falls linearly to 1 - 0.1 * strength
                            // at the right edge, and lift goes to the row consumer.
                            sx -= (t - 0.5f) * cell * 2.2f * strength
                            liftValue = cell * 0.1f * strength
                            shadeValue = 1f - strength * 0.1f * t
                        }
                        4 -> {
                            // The last 20% of each cell is darkened by 18% times strength, and its
                            // reads swing across 1.6 cell widths. The first 80% shift by at most
                            // 0.1 cell.
                            if (t > 0.8f) {
                                shadeValue = 1f - strength * 0.18f
                                sx -= ((t - 0.8f) / 0.2f - 0.5f) * cell * 1.6f * strength
                            } else {
                                sx -= (t - 0.4f) * cell * 0.25f * strength
                                shadeValue = 1f
                            }
                            liftValue = 0f
                        }
                        5 -> {
                            val d = t - 0.5f
                            // Follows the same curve as ordinal 2, but with a milder edge shade of
                            // 10%, a pull of 0.6 cell and no highlight band.
                            shadeValue = 1f - 4f * d * d * (strength * 0.1f)
                            sx -= sin(d * 3.141592653589793).toFloat() * cell * 0.6f * strength
                            liftValue = 0f
                        }
                        else -> {
                            shadeValue = 1f
                            liftValue = 0f
                        }
                    }
                    sourceX[x] = sx
                    shade[x] = shadeValue
                    lift[x] = liftValue
                }
                // The three per-column tables are passed to every row task, and WaveRowConsumer
                // writes the rows into out.
                IntStream.range(0, height).parallel().forEach(
                    WaveRowConsumer(width, filter, height, cell, strength, sourceX, shade, lift, out, pixels)
                )
                result = out
            }
        }
        // Only ordinals 1 to 5 get a final softening blur. The radius truncates: ordinal 2 at
        // width 1080, strength 1 and scale 0.5 gives 48.6, so 48.
        val softness = when (filter.ordinal) {
            0, 6, 7, 8, 9, 10, 11 -> 0f
            1 -> 0.012f
            2 -> 0.045f
            3 -> 0.06f
            4 -> 0.016f
            5 -> 0.035f
            else -> throw NoWhenBranchMatchedException()
        }
        val softRadius = (softness * w * strength * sqrt(scaleFactor)).toInt()
        if (softRadius > 0) {
            result = boxBlur(boxBlur(result, width, height, softRadius, true), width, height, softRadius, false)
        }
        if (look.frost) {
            // At width 1080 and strength 1, frosting blurs with radius 10 across and 32 down. It
            // then moves each channel 12% of the way to 255, so 100 becomes 119.
            val verticalRadius = ((0.02f * strength + 0.01f) * w).roundToInt().coerceAtLeast(1)
            val horizontalRadius = ((0.006f * strength + 0.003f) * w).roundToInt().coerceAtLeast(1)
            val frosted = boxBlur(boxBlur(result, width, height, horizontalRadius, true), width, height, verticalRadius, false)
            val fade = strength * 0.06f + 0.06f
            for (index in frosted.indices) {
                val p = frosted[index]
                frosted[index] = (p and 0xff000000.toInt()) or
                    (fadeChannel((p shr 16) and 0xff, fade) shl 16) or
                    (fadeChannel((p shr 8) and 0xff, fade) shl 8) or
                    fadeChannel(p and 0xff, fade)
            }
            return frosted
        }
        return result
    }

    fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean): IntArray {
        // The result goes to a fresh array, so passes chain by feeding one pass's output to the
        // next. window counts the pixels averaged: radius 3 gives 7.
        val temp = IntArray(width * height)
        val length = if (horizontal) width else height
        val window = radius * 2 + 1
        // Each line is blurred on its own, so lines run in parallel.
        IntStream.range(0, if (horizontal) height else width).parallel()
            .forEach(BoxBlurRowConsumer(radius, length, horizontal, width, temp, window, pixels))
        return temp
    }

    fun filterScale(filter: FilterType): Float {
        // Returns the cell size as a fraction of image width for each ordinal; for example, 0.0625
        // is one sixteenth. Ordinal 0 uses the whole width.
        return when (filter.ordinal) {
            0 -> 1.0f
            1 -> 0.055555556f
            2 -> 0.041666668f
            3 -> 0.035714287f
            4 -> 0.0625f
            5, 6 -> 0.045454547f
            7, 8, 9 -> 0.083333336f
            10 -> 0.033333335f
            11 -> 0.015625f
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @JvmStatic fun lerpColor(t: Float, c0: Int, c1: Int): Int {
        return (lerpChannel(c0, c1, t, 24) shl 24) or (lerpChannel(c0, c1, t, 16) shl 16) or
            (lerpChannel(c0, c1, t, 8) shl 8) or lerpChannel(c0, c1, t, 0)
    }

    fun lerpChannel(c0: Int, c1: Int, t: Float, shift: Int): Int {
        val a = (c0 ushr shift) and 0xff
        val b = (c1 ushr shift) and 0xff
        // t is not clamped, but the result is. For example, a = 0, b = 255 and t = 0.5 give 127.5,
        // which rounds to 128.
        return (a + (b - a) * t).roundToInt().coerceIn(0, 255)
    }

    // Integer hash mapped to [0, 1].
    fun hashRandom(value: Int): Float {
        // The multiplications wrap on Int overflow. Only the low 16 bits are kept, so there are
        // 65536 possible results.
        val n = value * 374761393 + 668265263
        val mixed = (n xor (n ushr 13)) * 1274126177
        return ((mixed xor (mixed ushr 16)) and 0xFFFF) / 65535f
    }

    /**
     * Folds both grid coordinates into one hashRandom input, giving a fixed value per lattice
     * point.
     */
    fun noiseAt(gx: Int, gy: Int): Float = hashRandom(gx * 7919 + gy * 104729)

    @JvmStatic @JvmName("noise") fun valueNoise(x: Float, y: Float): Float {
        val x0 = kotlin.math.floor(x).toInt()
        val y0 = kotlin.math.floor(y).toInt()
        val fx = x - x0
        val fy = y - y0
        // Smoothstep weights: fx = 0.25 gives u = 0.15625, so the blend eases in and out at
        // lattice points.
        val u = fx * fx * (3f - 2f * fx)
        val v = fy * fy * (3f - 2f * fy)
        val a = noiseAt(x0, y0) + (noiseAt(x0 + 1, y0) - noiseAt(x0, y0)) * u
        val b = noiseAt(x0, y0 + 1) + (noiseAt(x0 + 1, y0 + 1) - noiseAt(x0, y0 + 1)) * u
        return a + (b - a) * v
    }

    /**
     * Uses integer math: 110 maps to 0, 182 to 126 and 255 to 255.
     */
    fun stretchChannel(c: Int): Int = (((c - 110).coerceAtLeast(0)) * 255 / 145)

    fun screenChannel(opacity: Float, base: Int, over: Int): Int {
        val s = base / 255f
        val o = over / 255f
        return ((1f - (1f - s) * (1f - opacity * o)) * 255f).roundToInt().coerceIn(0, 255)
    }

    /**
     * Moves c toward 255 by the fraction fade.
     */
    fun fadeChannel(c: Int, fade: Float): Int = (c + (255 - c) * fade).roundToInt().coerceIn(0, 255)

    @JvmStatic fun scaleBrightness(color: Int, scale: Float): Int {
        // A scale within 0.002 of 1 returns the color untouched. Alpha is never scaled, and
        // channels clamp, so 200 at scale 1.5 becomes 255.
        if (kotlin.math.abs(scale - 1f) < 0.002f) return color
        val r = (((color shr 16) and 0xff)) * scale
        val g = (((color shr 8) and 0xff)) * scale
        val b = (((color) and 0xff)) * scale
        return (color and 0xff000000.toInt()) or
            (r.roundToInt().coerceIn(0, 255) shl 16) or
            (g.roundToInt().coerceIn(0, 255) shl 8) or
            b.roundToInt().coerceIn(0, 255)
    }
}
