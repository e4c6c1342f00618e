package app.wallpaper5

/** Whether the home-screen preview is supported here, and its last capture (null while there is none). */
data class HomePreviewState(val supported: Boolean = false, val preview: One4HomePreview? = null)
