/*
 * Returns an updated copy of a filter, text or project object with one float field replaced by
 * value, where caseIndex picks both the field and the type that o is cast to. Case 0 is the
 * exception: it passes value and o, cast as a graphics layer scope, to applyBlur and returns Unit
 * instead of an object. Any other index not matched runs the project branch.
 */
package app.ui4

import functions.ValueCallback
import androidx.compose.ui.graphics.GraphicsLayerScope as BlurTarget
import app.wallpaper5.CreationFilters
import app.wallpaper5.CreationProject
import app.wallpaper5.CreationText

// Sets the single style field selected by caseIndex to value.
class StyleFieldUpdater(
    val caseIndex: Int,
    val value: Float,
) : ValueCallback {
    /**
     * The caller must pass an o whose type matches caseIndex; any other type makes the cast throw
     * ClassCastException.
     */
    override fun invoke(o: Any?): Any {
        return when (caseIndex) {
        0 -> { applyBlur(value, o as BlurTarget); Unit }
        1 -> {
            (o as CreationFilters).copy(blur = value)
        }
        2 -> {
            (o as CreationFilters).copy(scrimBottom = value)
        }
        3 -> {
            (o as CreationFilters).copy(scrimTop = value)
        }
        4 -> {
            (o as CreationText).copy(size = value)
        }
        5 -> {
            (o as CreationText).copy(x = value)
        }
        6 -> {
            (o as CreationFilters).copy(opacity = value)
        }
        7 -> {
            (o as CreationFilters).copy(pixelate = value)
        }
        8 -> {
            (o as CreationFilters).copy(contrast = value)
        }
        9 -> {
            (o as CreationText).copy(rotation = value)
        }
        10 -> {
            (o as CreationFilters).copy(warmth = value)
        }
        11 -> {
            (o as CreationFilters).copy(hue = value)
        }
        12 -> {
            // The glass setting is nested, so strength is set through withStrength and the result
            // is copied back into the filters.
            val e = o as CreationFilters
            e.copy(glass = e.glass.withStrength(value))
        }
        13 -> {
            (o as CreationText).copy(opacity = value)
        }
        14 -> {
            (o as CreationFilters).copy(brightness = value)
        }
        15 -> {
            (o as CreationFilters).copy(fade = value)
        }
        16 -> {
            (o as CreationFilters).copy(grayscale = value)
        }
        17 -> {
            (o as CreationText).copy(y = value)
        }
        18 -> {
            (o as CreationFilters).copy(vignette = value)
        }
        19 -> {
            (o as CreationFilters).copy(saturation = value)
        }
        20 -> {
            val e = o as CreationFilters
            e.copy(glass = e.glass.withWidth(value))
        }
        21 -> {
            (o as CreationFilters).copy(tint = value)
        }
        else -> {
            // This branch catches every unlisted index, including negatives; caseIndex 22 or -1
            // both set filters.sharpen on the project.
            val e = o as CreationProject
            e.copy(filters = e.filters.copy(sharpen = value))
        }
    }
    }
}
