package access

/** A screen's cut of a crop, in the crop's pixels. */
data class NormalizedRect(val left: Int, val top: Int, val right: Int, val bottom: Int)
