package app.ui4

/** Frame a wallpaper is previewed in; labels follow the ordinal (screen, phone, square, tablets, wide). */
enum class PreviewTarget { Screen, Phone, Square, TabletPortrait, TabletLandscape, Desktop }
