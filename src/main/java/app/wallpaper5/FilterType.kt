package app.wallpaper5

<<<<<<< HEAD
/** Glass effect of a preview, in the order the effect code switches on by ordinal. */
enum class FilterType { NONE, LAMINATED, FLUTED, PRISM, GROOVES, WAVES, DIAGONAL, RIPPLE, PEBBLED, MOSAIC, GLOW, HALFTONE }
=======
/** Glass filter of a wallpaper; NONE leaves it plain. */
enum class FilterType { NONE, FLUTED, GROOVES, WAVES, RIPPLE, PRISM, MOSAIC, HALFTONE, PEBBLED, LAMINATED, DIAGONAL, GLOW }
>>>>>>> 378b893fb98861567ed980a30a9e4ae19a672df1
