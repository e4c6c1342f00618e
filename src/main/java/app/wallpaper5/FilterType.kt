package app.wallpaper5

/** Glass effect of a preview, in the order the effect code switches on by ordinal. */
enum class FilterType { NONE, LAMINATED, FLUTED, PRISM, GROOVES, WAVES, DIAGONAL, RIPPLE, PEBBLED, MOSAIC, GLOW, HALFTONE }
