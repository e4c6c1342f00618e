package app.graphics

// Compose's colour helpers under the translator's name: [fromArgb] packs an ARGB int as Color(argb) does.
object Colors {
    @JvmStatic fun fromArgb(argb: Int): Long = androidx.compose.ui.graphics.Color(argb).value.toLong()
}
