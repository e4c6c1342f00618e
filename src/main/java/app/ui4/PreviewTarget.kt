package app.ui4

/**
 * Frame a wallpaper is previewed in; labels follow the ordinal (screen, phone, square, tablets,
 * wide). [ratio] is the frame's width over height; the device's own screen has none.
 */
enum class PreviewTarget(val ratio: Float?) {
    Screen(null), Phone(9f / 19.5f), Square(1f), TabletPortrait(3f / 4f), TabletLandscape(4f / 3f), Desktop(16f / 9f)
}
