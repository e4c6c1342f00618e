package app.wallpaper

import app.wallpaper5.ColorDef

/**
 * The colours of the colour search (the catalog's colour names, with the swatches the Browse
 * header shows), for when the catalog has sent none.
 */
val defaultPaletteColors: List<ColorDef> = listOf(
    "yellow" to "#F2D13A", "orange" to "#F08C2E", "red" to "#D93A3A", "pink" to "#E86FA8",
    "purple" to "#8A4FD6", "blue" to "#2F6FDE", "cyan" to "#35C2D4", "green" to "#3AA55D",
).mapIndexed { i, (name, hex) -> ColorDef(id = (i + 1).toString(), name = name, originalName = name, hex = hex) }
