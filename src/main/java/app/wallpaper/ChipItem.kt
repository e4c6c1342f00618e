package app.wallpaper

/** A chip of a row of links: its label and the link it opens. */
data class ChipItem(val label: String, val link: String)
