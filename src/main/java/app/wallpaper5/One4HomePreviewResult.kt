package app.wallpaper5

/**
 * The defaults mean unsupported, with no preview.
 */
data class One4HomePreviewResult(
    val supported: Boolean = false,
    val preview: One4HomePreview? = null
) {
    /** The lowered call's form: [defaults] marks the arguments left at their defaults. */
    constructor(defaults: Int) : this()
}
