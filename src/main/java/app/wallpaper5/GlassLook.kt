package app.wallpaper5

/** The glass effect as it is rendered: filter, strength, matte finish and cell width. */
data class GlassLook(val filter: FilterType, val strength: Float, val matte: Boolean, val width: Float) {
    /** The renderer's names: strength is the intensity, width the cell scale, matte the frost. */
    val intensity: Float get() = strength
    val scale: Float get() = width
    val frost: Boolean get() = matte

    /** No filter and no frost: the image stays as it is. */
    fun isIdentity(): Boolean = filter == FilterType.NONE && !matte
    val isPlain: Boolean get() = isIdentity()

    /** The look as a part of a render's cache key. */
    fun toCacheKey(): String = "${filter.name}:$strength:$matte:$width"
}
