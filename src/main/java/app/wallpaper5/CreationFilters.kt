/*
 * Holds the image adjustment values for one wallpaper creation, with defaults of 1 for saturation,
 * contrast, brightness, lookIntensity and opacity, 0 for the other numbers, false for both flips
 * and "original" for preset and look. toJson turns them into a JSONObject.
 */
package app.wallpaper5

import org.json.JSONObject

data class CreationFilters(
    val grayscale: Float = 0f,
    val saturation: Float = 1f,
    val contrast: Float = 1f,
    val hue: Float = 0f,
    val brightness: Float = 1f,
    val blur: Float = 0f,
    val pixelate: Float = 0f,
    val noise: Float = 0f,
    val flipHorizontal: Boolean = false,
    val flipVertical: Boolean = false,
    val preset: String = "original",
    val brightnessOffset: Float = 0f,
    val warmth: Float = 0f,
    val tint: Float = 0f,
    val fade: Float = 0f,
    val vignette: Float = 0f,
    val scrimTop: Float = 0f,
    val scrimBottom: Float = 0f,
    val glass: GlassSettings = GlassSettings(),
    val look: String = "original",
    val lookIntensity: Float = 1f,
    /** Another version's values that StyleFieldUpdater sets (cases 6 and its last); this version draws and keeps neither. */
    val opacity: Float = 1f,
    val sharpen: Float = 0f
) {
    /**
     * Each value is written under its own property name. Only look is normalized, through
     * FilterPresets.normalizeFilter, and preset is written as it stands. The glass settings are
     * added last, and the object glass.writeTo returns becomes the result.
     */
    fun toJson(): JSONObject = JSONObject()
        .put("grayscale", grayscale)
        .put("saturation", saturation)
        .put("contrast", contrast)
        .put("hue", hue)
        .put("brightness", brightness)
        .put("blur", blur)
        .put("pixelate", pixelate)
        .put("noise", noise)
        .put("flipHorizontal", flipHorizontal)
        .put("flipVertical", flipVertical)
        .put("preset", preset)
        .put("brightnessOffset", brightnessOffset)
        .put("warmth", warmth)
        .put("tint", tint)
        .put("fade", fade)
        .put("vignette", vignette)
        .put("scrimTop", scrimTop)
        .put("scrimBottom", scrimBottom)
        .put("look", FilterPresets.normalizeFilter(look))
        // A non-finite intensity is stored as 1; any other is clamped to 0..1.
        .put("lookIntensity", lookIntensity.takeIf { it.isFinite() }?.coerceIn(0f, 1f) ?: 1f)
        .let { glass.writeTo(it) }
}
