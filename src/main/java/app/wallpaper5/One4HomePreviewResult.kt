package app.wallpaper5

/**
 * The defaults mean unsupported, with no preview.
 */
data class One4HomePreviewResult(
    val supported: Boolean = false,
    val preview: One4HomePreview? = null
)
