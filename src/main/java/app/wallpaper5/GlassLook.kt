package app.wallpaper5

/** The glass parameters a renderer takes, resolved from GlassSettings. */
data class GlassLook(val filter: FilterType, val strength: Float, val matte: Boolean, val width: Float)
