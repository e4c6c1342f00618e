package app.wallpaper5

import app.ui4.Destination

// Pro variant carrying an optional source and offer.
data class Pro(val source: String?, val offer: String?) : Destination
