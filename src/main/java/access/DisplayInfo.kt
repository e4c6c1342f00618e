package access

/** One screen's size in pixels. */
data class DisplayInfo(val width: Int, val height: Int)
