package app.wallpaper5

/**
 * Only aspect is required; owner, model and prompt may be null.
 */
data class GenerationDraft(
    val owner: String?,
    val model: String?,
    val prompt: String?,
    val aspect: String
) {
    /** The Generate panel's aspect button's name for [aspect]. */
    val aspectRatio: String get() = aspect
}
