/*
 * Turns a creation's stored JSON back into its filter settings and text layers. Each field is read
 * by its key, with the model's default as fallback, so JSON that lacks a key still loads; only a
 * text layer's id is required.
 */
package app.wallpaper3

import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationText
import app.wallpaper5.FilterPresets
import org.json.JSONObject

/** Reads a creation's filters back from the JSON that CreationFilters.toJson writes. */
object WallpaperFilters {
    /** Missing keys keep CreationFilters' defaults. */
    fun filterFromJson(json: JSONObject): CreationFilters {
        // A default-built CreationFilters supplies the fallback for each numeric and string key.
        val defaults = CreationFilters()
        // Reads a number as a double and narrows it to Float; a missing or non-numeric key gives
        // the default.
        fun float(key: String, default: Float) = json.optDouble(key, default.toDouble()).toFloat()
        // A blank stored look becomes "original" through normalizeFilter. lookIntensity is held
        // within 0 to 1, so 1.4 becomes 1 and -0.2 becomes 0, while NaN or infinity falls back to
        // 1.
        return CreationFilters(
            grayscale = float("grayscale", defaults.grayscale),
            saturation = float("saturation", defaults.saturation),
            contrast = float("contrast", defaults.contrast),
            hue = float("hue", defaults.hue),
            brightness = float("brightness", defaults.brightness),
            blur = float("blur", defaults.blur),
            pixelate = float("pixelate", defaults.pixelate),
            noise = float("noise", defaults.noise),
            flipHorizontal = json.optBoolean("flipHorizontal", false),
            flipVertical = json.optBoolean("flipVertical", false),
            preset = json.optString("preset", defaults.preset),
            brightnessOffset = float("brightnessOffset", defaults.brightnessOffset),
            warmth = float("warmth", defaults.warmth),
            tint = float("tint", defaults.tint),
            fade = float("fade", defaults.fade),
            vignette = float("vignette", defaults.vignette),
            scrimTop = float("scrimTop", defaults.scrimTop),
            scrimBottom = float("scrimBottom", defaults.scrimBottom),
            glass = parseGlass(json),
            look = FilterPresets.normalizeFilter(json.optString("look", defaults.look)),
            lookIntensity = float("lookIntensity", defaults.lookIntensity).takeIf { it.isFinite() }?.coerceIn(0f, 1f) ?: 1f,
        )
    }
}

/** One text layer from the keys that CreationText.toJson writes; missing keys keep its defaults. */
internal fun parseTextElement(json: JSONObject): CreationText {
    // The id is required, so a missing one throws a JSONException; every other key falls back to
    // this default layer's value.
    val defaults = CreationText(id = json.getString("id"))
    // Rotation, opacity, behind and shadow fall back to fixed values (0, 1, false, false) rather
    // than the default layer's.
    return defaults.copy(
        text = json.optString("text", defaults.text),
        x = json.optDouble("x", defaults.x.toDouble()).toFloat(),
        y = json.optDouble("y", defaults.y.toDouble()).toFloat(),
        size = json.optDouble("size", defaults.size.toDouble()).toFloat(),
        color = json.optString("color", defaults.color),
        bold = json.optBoolean("bold", defaults.bold),
        rotation = json.optDouble("rotation", 0.0).toFloat(),
        behind = json.optBoolean("behind", false),
        font = json.optString("font", defaults.font),
        opacity = json.optDouble("opacity", 1.0).toFloat(),
        shadow = json.optBoolean("shadow", false),
        align = json.optString("align", defaults.align),
    )
}
