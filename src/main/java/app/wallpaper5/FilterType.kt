package app.wallpaper5

/** Glass filter of a wallpaper; NONE leaves it plain. */
enum class FilterType { NONE, FLUTED, GROOVES, WAVES, RIPPLE, PRISM, MOSAIC, HALFTONE, PEBBLED, LAMINATED, DIAGONAL, GLOW }
