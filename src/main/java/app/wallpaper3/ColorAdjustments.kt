package app.wallpaper3

import android.graphics.ColorMatrix

/** The colour steps of a wallpaper's edit. */
object ColorAdjustments {
    /** [saturation] 0 (grey) to 2, then [brightness] -1 to 1 added to each channel. */
    @JvmStatic
    fun buildMatrix(saturation: Float, brightness: Float): ColorMatrix = ColorMatrix().apply {
        setSaturation(saturation)
        val offset = brightness * 255f
        postConcat(ColorMatrix(floatArrayOf(1f, 0f, 0f, 0f, offset, 0f, 1f, 0f, 0f, offset, 0f, 0f, 1f, 0f, offset, 0f, 0f, 0f, 1f, 0f)))
    }
}
