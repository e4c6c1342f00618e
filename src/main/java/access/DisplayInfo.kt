package access

/** One screen's size in pixels. */
data class DisplayInfo(val width: Int, val height: Int) : FocusCandidate {
    override fun ratio(): Float = width / height.toFloat()
}
