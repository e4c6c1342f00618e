package app.colors

/**
 * An RGB colour (0xRRGGBB; any alpha byte is ignored) as hue in degrees (0 until 360), saturation
 * and lightness (both 0..1).
 */
fun rgbToHsl(rgb: Int): Triple<Double, Double, Double> {
    val r = ((rgb shr 16) and 0xFF) / 255.0
    val g = ((rgb shr 8) and 0xFF) / 255.0
    val b = (rgb and 0xFF) / 255.0
    val max = maxOf(r, g, b)
    val min = minOf(r, g, b)
    val lightness = (max + min) / 2
    val delta = max - min
    if (delta == 0.0) return Triple(0.0, 0.0, lightness)
    val saturation = delta / (1 - kotlin.math.abs(2 * lightness - 1))
    val hue = when (max) {
        r -> 60 * (((g - b) / delta).mod(6.0))
        g -> 60 * ((b - r) / delta + 2)
        else -> 60 * ((r - g) / delta + 4)
    }
    return Triple(hue, saturation, lightness)
}
