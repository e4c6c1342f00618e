package app.wallpaper5

/** The glass effect as it is rendered: filter, strength, matte finish and cell width. */
data class GlassLook(val filter: FilterType, val strength: Float, val matte: Boolean, val width: Float)
