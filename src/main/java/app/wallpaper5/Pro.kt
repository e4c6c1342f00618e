package app.wallpaper5

// Pro variant carrying an optional source and offer.
data class Pro(val source: String?, val offer: String?) : Destination
