package access

/** A crop of an image as fractions (0..1) of its width and height. */
data class CropRect(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float)
