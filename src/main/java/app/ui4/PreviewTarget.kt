package app.ui4

/** What a wallpaper preview is shaped for: the phone's screen or a desktop. */
enum class PreviewTarget { Screen, Desktop }
