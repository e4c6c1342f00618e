package app.wallpaper3

import access.CropRect

/** Where a wallpaper of a screen's shape is cut from an image. */
object CropCalculator {
    /**
     * The largest cut of [ratio] (width / height; 0 or less keeps the image's own) that fits a
     * [width] x [height] image, made [zoom] times smaller and centred on the focal point as far as
     * the image allows.
     */
    @JvmStatic
    fun computeCrop(ratio: Float, focalX: Float, focalY: Float, zoom: Float, width: Int, height: Int): CropRect {
        val w = width.toFloat()
        val h = height.toFloat()
        val shape = if (ratio > 0f) ratio else w / h
        val scale = zoom.coerceAtLeast(1f)
        val cropWidth = (if (w / h > shape) h * shape else w) / scale
        val cropHeight = (if (w / h > shape) h else w / shape) / scale
        // A cut of the image's own shape can come out a rounding error larger than the image.
        val left = (focalX * w - cropWidth / 2f).coerceIn(0f, (w - cropWidth).coerceAtLeast(0f))
        val top = (focalY * h - cropHeight / 2f).coerceIn(0f, (h - cropHeight).coerceAtLeast(0f))
        return CropRect(left / w, top / h, (left + cropWidth) / w, (top + cropHeight) / h)
    }
}
