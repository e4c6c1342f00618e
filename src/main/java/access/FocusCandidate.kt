package access

/** A screen shape that a wallpaper's crop must serve. */
interface FocusCandidate {
    /** Width over height. */
    fun ratio(): Float
}
